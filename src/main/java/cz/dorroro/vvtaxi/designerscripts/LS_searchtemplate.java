/*
 * Runs the layout script for the search template: sets the LayoutBuilder scale rate to 0.3, then
 * passes every view in props to LayoutBuilder.scaleAll.
 */
package cz.dorroro.vvtaxi.designerscripts;

public class LS_searchtemplate{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues bc, java.util.Map prefs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int w, int h, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);

anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);

}
}
