// Stand-in of B4A's RuntimePermissions. The answer is raised on the asking B4X page as
// B4XPage_PermissionResult(Permission, Result); the activity hands Android's answer on to
// PermissionResult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	private static BA asking;

	public void CheckAndRequest(BA ba, String permission) {
		if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			ba.raiseEventFromDifferentThread(null, null, 0, "b4xpage_permissionresult", false, new Object[] {permission, true});
		} else {
			asking = ba;
			ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
		}
	}

	public static void PermissionResult(String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++)
			asking.raiseEventFromDifferentThread(null, null, 0, "b4xpage_permissionresult", false,
					new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED});
	}
}
