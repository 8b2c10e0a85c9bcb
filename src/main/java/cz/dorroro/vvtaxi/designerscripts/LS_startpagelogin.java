/*
 * Positions the login page's views. Most are centred horizontally with left = w * 0.5 - width / 2,
 * one image is centred vertically at 40% of the height, and a switch and its label are aligned to
 * the language panel. Order matters only where a line reads another view's left edge that an
 * earlier line has already changed.
 */
package cz.dorroro.vvtaxi.designerscripts;

public class LS_startpagelogin{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues bc, java.util.Map prefs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int w, int h, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);

// Example: w=1080 and a view 300 wide gives left = 540 - 150 = 390. The width is halved by integer
// division, so an odd width loses half a pixel.
props.get("point").vw.setLeft((int) (w * 0.5d - props.get("point").vw.getWidth() / 2));
props.get("lblduc").vw.setLeft((int) (w * 0.5d - props.get("lblduc").vw.getWidth() / 2));
props.get("buttonnext").vw.setLeft((int) (w * 0.5d - props.get("buttonnext").vw.getWidth() / 2));
props.get("pnlpresentationlottie").vw.setLeft((int) (w * 0.5d - props.get("pnlpresentationlottie").vw.getWidth() / 2));
props.get("imageview4").vw.setLeft((int) (w * 0.5d - props.get("imageview4").vw.getWidth() / 2));
props.get("pnlbuttongoogle").vw.setLeft((int) (w * 0.5d - props.get("pnlbuttongoogle").vw.getWidth() / 2));
props.get("pnlbuttonfacebook").vw.setLeft((int) (w * 0.5d - props.get("pnlbuttonfacebook").vw.getWidth() / 2));
props.get("pnlauthanonym").vw.setLeft((int) (w * 0.5d - props.get("pnlauthanonym").vw.getWidth() / 2));
// Centres the image vertically on the line at 40% of the height. For h=1920 and an image 400 high,
// top = 768 - 200 = 568.
props.get("imageview4").vw.setTop((int) (h * 0.4d - props.get("imageview4").vw.getHeight() / 2));
props.get("label11").vw.setLeft((int) (w * 0.5d - props.get("label11").vw.getWidth() / 2));
props.get("edtnumberphone").vw.setLeft((int) (w * 0.5d - props.get("edtnumberphone").vw.getWidth() / 2));
props.get("pnllangmain").vw.setLeft((int) (w * 0.5d - props.get("pnllangmain").vw.getWidth() / 2));
props.get("pnlcitylogin").vw.setLeft((int) (w * 0.5d - props.get("pnlcitylogin").vw.getWidth() / 2));
// Must come after pnllangmain is centred above, so that the switch lines up with that panel's new
// left edge.
props.get("jhrswitchdataprocessing").vw.setLeft(props.get("pnllangmain").vw.getLeft());
// Starts the label 8 scaled units past the switch's right edge, which uses the left set on the
// previous line.
props.get("lbldataprocessing").vw.setLeft((int) ((props.get("jhrswitchdataprocessing").vw.getLeft() + props.get("jhrswitchdataprocessing").vw.getWidth()) + 8d * scale));
props.get("btnsave").vw.setLeft((int) (w * 0.5d - props.get("btnsave").vw.getWidth() / 2));
props.get("btnnameemailuser").vw.setLeft((int) (w * 0.5d - props.get("btnnameemailuser").vw.getWidth() / 2));

}
}
