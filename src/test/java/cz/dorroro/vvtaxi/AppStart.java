/*
 * Smoke test: it passes if main gets through setup, the layout wait, the splash and the hand-over
 * within three seconds of looper time without throwing.
 */
package cz.dorroro.vvtaxi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher's part only. Android launches main; the splash then hands over. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		Robolectric.buildActivity(main.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
