// Stand-in of B4A's core runtime class (anywheresoftware.b4a.BA): events by sub name, Wait For,
// activity results. Written from its callers in this project.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public final Context context;
	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	public final SharedProcessBA sharedProcessBA;
	public Activity activity;
	private final HashMap<String, LinkedList<Object[]>> waitForEvents = new HashMap<String, LinkedList<Object[]>>();
	private Exception lastException;

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName { String value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version { float value(); }

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public static abstract class ResumableSub {
		public int state;
		public int catchState;
		public ResumableSub waiter;
		public BA waiterBA;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<Integer, IOnActivityResult> onActivityResultMap = new HashMap<Integer, IOnActivityResult>();
		int requestCode;
	}

	/** The BA of an activity module (activity != null) or of its process (activity == null). */
	public BA(Context context, Activity activity, BA processBA, String packageName) {
		this.context = context;
		this.activity = activity;
		this.eventsTarget = null;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
		BA.packageName = packageName;
	}

	/** The BA of a class instance. */
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.activity = ba.activity;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.sharedProcessBA = ba.sharedProcessBA;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1), m);
	}

	/**
	 * Fixed at false in this stub; B4A's runtime reports true while the app runs in its debugger
	 * shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** A resumable sub waiting for the event gets it first; else the sub of that name runs. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		// allowDuringPause is ignored, so events run even while the activity is paused; B4A's
		// runtime skips such events unless the flag allows them.
		event = event.toLowerCase(cul);
		LinkedList<Object[]> waiting = waitForEvents.get(event);
		if (waiting != null) {
			for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
				Object[] w = it.next();
				if (w[1] == null || w[1] == sender) {
					it.remove();
					resume(this, (ResumableSub) w[0], params);
					return null;
				}
			}
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
	}

	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		waitForEvents.computeIfAbsent(event.toLowerCase(cul), k -> new LinkedList<Object[]>()).add(new Object[] {rs, senderFilter});
	}

	public static void resume(BA ba, ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void startActivityForResult(IOnActivityResult ion, Intent intent) {
		BA a = sharedProcessBA.activityBA.get();
		int code = ++sharedProcessBA.requestCode;
		sharedProcessBA.onActivityResultMap.put(code, ion);
		a.activity.startActivityForResult(intent, code);
	}

	/** Called by the activity's onActivityResult. */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		IOnActivityResult ion = sharedProcessBA.onActivityResultMap.remove(requestCode);
		if (ion != null) ion.ResultArrived(resultCode, intent);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static void Log(String message) {
		Log.i("B4A", String.valueOf(message));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : values[i].equals(test))
				return i;
		}
		return -1;
	}
}
