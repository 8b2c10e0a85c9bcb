// Stand-in of B4A's B4XView (B4XViewWrapper) with XUI and B4XBitmap. Animations end at once:
// an animated change takes its final value when it is called.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private ViewWrapper<View> bounds() {
		return (ViewWrapper<View>) AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), view());
	}

	public int getLeft() {
		return bounds().getLeft();
	}

	public int getTop() {
		return bounds().getTop();
	}

	public int getWidth() {
		return bounds().getWidth();
	}

	public int getHeight() {
		return bounds().getHeight();
	}

	public void setHeight(int height) {
		bounds().setHeight(height);
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		bounds().setLayout(left, top, width, height);
	}

	public void SetRotationAnimated(int duration, float degree) {
		view().setRotation(degree);
	}

	public void SetVisibleAnimated(int duration, boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public float getTextSize() {
		TextView t = (TextView) view();
		return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) {
		((TextView) view()).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public B4XViewWrapper GetView(int index) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) view()).getChildAt(index));
	}

	public void AddView(View v, int left, int top, int width, int height) {
		((ViewGroup) view()).addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void RemoveViewFromParent() {
		ViewGroup parent = (ViewGroup) view().getParent();
		if (parent != null) parent.removeView(view());
	}

	public void SetBitmap(Bitmap bitmap) {
		((ImageView) view()).setImageBitmap(bitmap);
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout((ViewGroup) view(), layoutFile, ba);
	}

	public static class XUI {
		/**
		 * eventName is ignored, so this panel raises no events; B4A's CreatePanel sends the
		 * panel's events to subs named after it.
		 */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new AbsoluteLayout(ba.context));
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
