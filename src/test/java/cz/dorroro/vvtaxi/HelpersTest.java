/*
 * Checks the main page's helpers: opening a ride, round bitmaps, view animations, the package name
 * and the auto-scaling of the search template. Each test starts the app first so that App.page()
 * and its root exist. Animations are checked through bounds and view properties before and after
 * the looper is idled for their duration.
 */
package cz.dorroro.vvtaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Test
	public void openRideShowsTheMapWithTheRide() throws Exception {
		App.start();
		// The expected log line comes from mainpagemap's ResetLayout with "openride", so the ride
		// code and flag must have reached the main page's fields.
		App.page()._openride("E7", true);
		assertEquals("pagemainmap", App.shown());
		assertTrue(App.logged("openride: E7 archived: true"));
	}

	/**
	 * The source bitmap is green with a red stripe over x 0 to 19, and it is rounded to size 100.
	 */
	private static Bitmap round(int width, int height) throws Exception {
		Bitmap in = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		in.eraseColor(Color.GREEN);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(in).drawRect(0, 0, 20, height, red);
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(in);
		return App.page()._createroundbitmap(w, 100).getObject();
	}

	@Test
	public void roundBitmapIsACentredCircle() throws Exception {
		App.start();
		// 300x200 is wider than tall, so the centred 200x200 square is kept and halved to 100. The
		// 50-pixel side margins, red stripe included, are cut away; output x 3 maps to source x
		// 56, which is green.
		Bitmap out = round(300, 200);
		assertEquals(100, out.getWidth());
		assertEquals(100, out.getHeight());
		assertEquals(Color.GREEN, out.getPixel(50, 50));
		assertEquals("cropped", Color.GREEN, out.getPixel(3, 50));
		// Corners lie outside the circle, so they must be fully transparent.
		for (int[] corner : new int[][] {{0, 0}, {99, 0}, {0, 99}, {99, 99}}) assertEquals(0, Color.alpha(out.getPixel(corner[0], corner[1])));
		// A 200x200 square is not cropped: output x 3 maps to source x 6, inside the red stripe.
		assertEquals("a square is not cropped", Color.RED, round(200, 200).getPixel(3, 50));
	}

	private static B4XViewWrapper panel(int left, int top, int width, int height) {
		B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(App.page().getBA(), "");
		App.page()._root.AddView((View) panel.getObject(), left, top, width, height);
		return panel;
	}

	private static String bounds(B4XViewWrapper v) {
		return Arrays.toString(new int[] {v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()});
	}

	@Test
	public void viewEffects() throws Exception {
		App.start();
		b4xmainpage page = App.page();
		B4XViewWrapper panel = panel(100, 100, 100, 50);
		// A 1.2 zoom about the centre turns 100x50 into 120x60. Left and top move back by half the
		// growth: 100 - 20/2 = 90 and 100 - 10/2 = 95. After 200 ms the panel is back at rest.
		page._pulso_zoom(panel, 200, 1.2f);
		assertEquals("[90, 95, 120, 60]", bounds(panel));
		App.idle(200);
		assertEquals("[100, 100, 100, 50]", bounds(panel));

		TextView label = new TextView(page.getBA().context);
		label.setTextSize(20);
		panel.AddView(label, 0, 0, 50, 20);
		// During the pulse the label's text size reads 12.0 and returns to 20.0 afterwards; the
		// panel's background ends BLUE.
		page._pulso_zoom_check(panel, 200, 1.2f, Color.BLUE);
		assertEquals("[90, 95, 120, 60] 12.0", bounds(panel) + " " + panel.GetView(0).getTextSize());
		App.idle(200);
		assertEquals("[100, 100, 100, 50] 20.0", bounds(panel) + " " + panel.GetView(0).getTextSize());
		assertEquals(Color.BLUE, ((ColorDrawable) ((View) panel.getObject()).getBackground()).getColor());

		// The ripple is the panel's second child: a 120-pixel square centred on the panel's centre
		// (50, 25), so left -10 and top -35. It is added hidden, and it is detached after 300 ms.
		page._rippleeffectfromcenter(panel, Color.RED, 300);
		B4XViewWrapper ripple = panel.GetView(1);
		assertEquals("[-10, -35, 120, 120]", bounds(ripple));
		assertEquals(View.GONE, ((View) ripple.getObject()).getVisibility());
		assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) ripple.getObject()).getDrawable()).getBitmap().getPixel(60, 60));
		App.idle(300);
		assertNull(((View) ripple.getObject()).getParent());

		page._shake_view(panel, 10, 100);
		StringBuilder angles = new StringBuilder();
		// Rotation is sampled before each step; the expected swings are 10, then 5, then rest at
		// 0.
		for (int step : new int[] {100, 100, 100, 100, 50, 50, 100}) {
			angles.append(((View) panel.getObject()).getRotation()).append(' ');
			App.idle(step);
		}
		assertEquals("10.0 -10.0 10.0 -5.0 5.0 -5.0 0.0 ", angles.toString());
	}

	@Test
	public void packageNameIsTheApps() throws Exception {
		App.start();
		assertEquals("cz.dorroro.vvtaxi", App.page()._getpackagename());
	}

	@Test
	public void searchTemplateIsAutoScaled() throws Exception {
		App.start();
		b4xmainpage page = App.page();
		B4XViewWrapper panel = panel(0, 0, 400, 600);
		panel.LoadLayout("searchtemplate", page.getBA());
		// Expected factor is 1 + 0.3 * ((w + h) / (800 * density) - 1). At density 1 a 400x600
		// panel gives 1.075, so the list at 10, 70 sized 300x380 becomes 10, 75, 322, 408 after
		// truncation.
		double f = 1 + 0.3 * ((400 + 600) / (800 * page.getBA().context.getResources().getDisplayMetrics().density) - 1);
		View list = ((View) panel.getObject()).findViewById(R.id.lvsearch);
		B4XViewWrapper lv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object) list);
		assertEquals(Arrays.toString(new int[] {(int) (10 * f), (int) (70 * f), (int) (300 * f), (int) (380 * f)}), bounds(lv));
		assertTrue(((View) panel.getObject()).findViewById(R.id.edtsearch) != null);
	}
}
