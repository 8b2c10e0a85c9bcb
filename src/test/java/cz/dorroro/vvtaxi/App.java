/*
 * Test helper that drives main through the activity lifecycle and reads the page manager's state.
 * create clears processBA so each test gets fresh globals. start brings the activity to visible
 * and runs the main looper for 100 ms, enough for the pages to be created. page and shown read the
 * main page and the id at the top of the page stack.
 */
package cz.dorroro.vvtaxi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does and reads what it shows. */
final class App {
	/** Android creates main in a new process (Robolectric keeps static fields from test to test). */
	static ActivityController<main> create() {
		main.processBA = null;
		return Robolectric.buildActivity(main.class).create();
	}

	/** Shows the created main and runs it until the splash shows. */
	static main start(ActivityController<main> created) {
		created.start().postCreate(null).resume().visible();
		idle(100);
		return created.get();
	}

	static main start() {
		return start(create());
	}

	/**
	 * Advances the paused main looper's clock, which runs posted and delayed work such as the 5 ms
	 * layout poll and the splash sleep.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static b4xmainpage page() {
		return b4xpages._mainpage(null);
	}

	static String shown() {
		java.util.List<String> stack = b4xpages._getmanager(null)._stack;
		// The last entry is the page on top; an empty stack would throw.
		return stack.get(stack.size() - 1);
	}

	static boolean logged(String message) {
		// Matches whole messages only, among the log entries tagged "B4A".
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(message));
	}

	static ViewWrapper<View> view(View v) {
		return (ViewWrapper<View>) AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), v);
	}
}
