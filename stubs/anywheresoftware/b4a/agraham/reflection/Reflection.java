// Stand-in of the Reflection library (anywheresoftware.b4a.agraham.reflection).
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}
}
