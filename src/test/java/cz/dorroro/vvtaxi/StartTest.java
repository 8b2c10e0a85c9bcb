/*
 * Checks the splash layout geometry on a fresh start, and the hand-over to the login page when no
 * user is stored.
 */
package cz.dorroro.vvtaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashIsLaidOutThenLoginIsShown() {
		App.start();
		View root = (View) App.page()._root.getObject();
		int w = App.view(root).getWidth(), h = App.view(root).getHeight();
		ViewWrapper<View> logo = App.view(root.findViewById(R.id.imglogo));
		ViewWrapper<View> label = App.view(root.findViewById(R.id.lblnamefactory));
		ViewWrapper<View> lottie = App.view(root.findViewById(R.id.pnlanimationlottie));
		// The logo is 0.9 h wide and centred on both axes, and the background is 1.1 h tall. The
		// name label sits 24 px above the bottom, and the animation panel sits right above the
		// label, moved left by its own width.
		assertEquals((int) (h * 0.9), logo.getWidth());
		assertEquals((int) (w * 0.5 - logo.getWidth() / 2), logo.getLeft());
		assertEquals((int) (h * 0.5 - logo.getHeight() / 2), logo.getTop());
		assertEquals((int) (h * 1.1), App.view(root.findViewById(R.id.background)).getHeight());
		assertEquals(h - 24 - label.getHeight(), label.getTop());
		assertEquals(label.getTop() - lottie.getHeight(), lottie.getTop());
		assertEquals(-lottie.getWidth(), lottie.getLeft());
		assertEquals("mainpage", App.shown());
		// After the 2000 ms splash with no stored user the login page is on top. The log shows
		// that the key-value store, the location provider and the missing-DataUser check all ran.
		App.idle(2000);
		assertEquals("pagestartlogin", App.shown());
		assertTrue(App.logged("kvs initilized") && App.logged("Connected to location provider") && App.logged("DataUser: not exists"));
	}
}
