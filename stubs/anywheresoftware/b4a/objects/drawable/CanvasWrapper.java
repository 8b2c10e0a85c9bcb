// Stand-in of B4A's CanvasWrapper; only its BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public BitmapWrapper Crop(int left, int top, int width, int height) {
			return wrap(Bitmap.createBitmap(getObject(), left, top, width, height));
		}

		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			float f = keepAspectRatio ? Math.min(width / getWidth(), height / getHeight()) : 0;
			return wrap(Bitmap.createScaledBitmap(getObject(), (int) (f > 0 ? getWidth() * f : width), (int) (f > 0 ? getHeight() * f : height), true));
		}

		private static BitmapWrapper wrap(Bitmap b) {
			return (BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), b);
		}
	}
}
