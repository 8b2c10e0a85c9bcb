// Stand-in of B4A's keywords (anywheresoftware.b4a.keywords.Common): logging, Sleep, Wait For,
// CallSub and the other keywords that this project's code calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;

public class Common {
	/**
	 * line and color are dropped in this stub; B4A's LogImpl uses them for the colored log shown
	 * while debugging.
	 */
	public static void LogImpl(String line, String message, int color) {
		BA.Log(message);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static List ArrayToList(Object[] values) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(values)));
		return l;
	}

	public static B4AException LastException(BA ba) {
		return (B4AException) AbsObjectWrapper.ConvertToWrapper(new B4AException(), ba.getLastException());
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(() -> BA.resume(ba, rs, null), milliseconds);
	}

	/** Wait For: the sub resumes with the event's parameters; "complete" waits for a resumable sub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper) {
			BA.ResumableSub awaited = ((ResumableSubWrapper) senderFilter).getObject();
			awaited.waiter = rs;
			awaited.waiterBA = ba;
		} else {
			ba.waitFor(event, rs, senderFilter);
		}
	}

	/** Posted, so a Wait For set right after the call still gets the value. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(() -> {
			if (rs.waiter != null) BA.resume(rs.waiterBA, rs.waiter, new Object[] {value});
		});
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return CallSubNew2(ba, component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object... args) throws Exception {
		Object r = BA.SubDelegator.SubNotFound;
		BA target;
		if (component instanceof Class) {
			target = (BA) ((Class<?>) component).getField("processBA").get(null);
		} else {
			if (component instanceof BA.SubDelegator) r = ((BA.SubDelegator) component).callSub(sub, ba.eventsTarget, args);
			target = ((B4AClass) component).getBA();
		}
		if (r == BA.SubDelegator.SubNotFound) r = target.raiseEvent2(ba.eventsTarget, true, sub, true, args);
		return r instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) r).getObject() : r;
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
