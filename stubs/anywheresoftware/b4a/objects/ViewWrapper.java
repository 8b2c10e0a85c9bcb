// Stand-in of B4A's ViewWrapper. A view's bounds are its AbsoluteLayout.LayoutParams (x, y,
// width, height); a negative size reads as the view's real size.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	private AbsoluteLayout.LayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p instanceof AbsoluteLayout.LayoutParams) return (AbsoluteLayout.LayoutParams) p;
		return new AbsoluteLayout.LayoutParams(p == null ? 0 : p.width, p == null ? 0 : p.height, getObject().getLeft(), getObject().getTop());
	}

	public int getLeft() {
		return lp().x;
	}

	public int getTop() {
		return lp().y;
	}

	public int getWidth() {
		int w = lp().width;
		return w < 0 ? getObject().getWidth() : w;
	}

	public int getHeight() {
		int h = lp().height;
		return h < 0 ? getObject().getHeight() : h;
	}

	public void setLeft(int left) {
		setLayout(left, getTop(), lp().width, lp().height);
	}

	public void setTop(int top) {
		setLayout(getLeft(), top, lp().width, lp().height);
	}

	public void setWidth(int width) {
		setLayout(getLeft(), getTop(), width, lp().height);
	}

	public void setHeight(int height) {
		setLayout(getLeft(), getTop(), lp().width, height);
	}

	public void setLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}
}
