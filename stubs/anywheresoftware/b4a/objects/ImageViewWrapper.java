// Stand-in of B4A's ImageViewWrapper.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	/**
	 * The event name is ignored here, so no Click events are raised, unlike B4A.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView(ba.context));
	}
}
