// Stand-in of B4A's LayoutBuilder: loads res/layout/<name>.xml into a panel and runs its designer
// script designerscripts.LS_<name>; AutoScale (scaleAll) for the scripts.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float density;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
		Resources res = parent.getResources();
		int first = parent.getChildCount();
		LayoutInflater.from(parent.getContext()).inflate(res.getIdentifier(name, "layout", BA.packageName), parent, true);
		HashMap<String, ViewWrapperAndAnchor> props = new HashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (v.getId() != View.NO_ID)
				props.put(res.getResourceEntryName(v.getId()), new ViewWrapperAndAnchor(wrap(v)));
		}
		ViewWrapper<View> panel = wrap(parent);
		width = panel.getWidth();
		height = panel.getHeight();
		density = res.getDisplayMetrics().density;
		Class.forName(BA.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
				.invoke(null, ba, parent, new LayoutValues(), new HashMap<String, Object>(), props, width, height, density);
	}

	private static ViewWrapper<View> wrap(View v) {
		return (ViewWrapper<View>) AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), v);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** AutoScale of every view: bounds times 1 + rate * ((w + h) / ((320 + 480) * density) - 1). */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> props) {
		// Only bounds are scaled here; B4A's AutoScale also scales the text size of views that
		// show text.
		double f = 1 + scaleRate * ((width + height) / ((320 + 480) * density) - 1);
		for (ViewWrapperAndAnchor a : props.values()) {
			ViewWrapper<?> v = a.vw;
			v.setLayout((int) (v.getLeft() * f), (int) (v.getTop() * f), (int) (v.getWidth() * f), (int) (v.getHeight() * f));
		}
	}
}
