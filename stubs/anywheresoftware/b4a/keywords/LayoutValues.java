// Stand-in of B4A's LayoutValues: handed to the designer scripts, which read nothing from it.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
