// Stand-in of B4A's File keyword object.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

public class File {
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static boolean Exists(String dir, String fileName) {
		// Assets are not looked up here, unlike B4A's File.Exists.
		return new java.io.File(dir, fileName).exists();
	}
}
