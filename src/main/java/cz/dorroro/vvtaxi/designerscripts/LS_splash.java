/*
 * Lays out the splash screen by setting the LayoutBuilder scale rate, then sizing and centring
 * named views against the screen width w and height h. The statements run in order, and some later
 * positions read values that earlier lines have just set.
 */
package cz.dorroro.vvtaxi.designerscripts;

public class LS_splash{

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues bc, java.util.Map prefs, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int w, int h, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);

// The logo becomes a centred square with sides of 90% of the height. For w=1080 and h=1920 it is
// 1728 wide, with left = 540 - 864 = -324 and top = 960 - 864 = 96, so on a portrait screen it
// extends past both sides.
props.get("imglogo").vw.setHeight((int) (h * 0.9d));
props.get("imglogo").vw.setWidth(props.get("imglogo").vw.getHeight());
// getWidth() / 2 is integer division and is done before the double arithmetic, so an odd width
// loses half a pixel.
props.get("imglogo").vw.setLeft((int) (w * 0.5d - props.get("imglogo").vw.getWidth() / 2));
props.get("imglogo").vw.setTop((int) (h * 0.5d - props.get("imglogo").vw.getHeight() / 2));
// The background becomes a centred square 10% taller than the screen, so it extends past every
// edge. With h=1920 it is 2112, and its top is 960 - 1056 = -96.
props.get("background").vw.setWidth((int) (h * 1.1d));
props.get("background").vw.setHeight((int) (h * 1.1d));
props.get("background").vw.setLeft((int) (w * 0.5d - props.get("background").vw.getWidth() / 2));
props.get("background").vw.setTop((int) (h * 0.5d - props.get("background").vw.getHeight() / 2));
// Places the label's bottom edge 24 scaled units above the bottom of the screen.
props.get("lblnamefactory").vw.setTop((int) (h * 1.0d - 24d * scale - props.get("lblnamefactory").vw.getHeight()));
props.get("pnldialognotnetwork").vw.setLeft((int) (w * 0.5d - props.get("pnldialognotnetwork").vw.getWidth() / 2));
props.get("pnldialognotnetwork").vw.setTop((int) (h * 0.5d - props.get("pnldialognotnetwork").vw.getHeight() / 2));
// Reads the label's top as set just above, so it must follow that line. The panel ends up directly
// above the label, and a left of minus its own width puts it wholly off-screen to the left.
props.get("pnlanimationlottie").vw.setTop((int) ((props.get("lblnamefactory").vw.getTop()) - (props.get("pnlanimationlottie").vw.getHeight())));
props.get("pnlanimationlottie").vw.setLeft((int) (0 - (props.get("pnlanimationlottie").vw.getWidth())));

}
}
