// Stand-in for the unserved "vector child finder" library, as the footer designs call it: loads a
// vector drawable resource into an ImageView as a VectorShape and finds its paths by their
// android:name, so the caller can recolour them.
package t3;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

public class ShapeBuilder {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final VectorShape shape;

    public ShapeBuilder(Context context, int drawableRes, ImageView imageView) {
        try (XmlResourceParser parser = context.getResources().getXml(drawableRes)) {
            VectorShape loaded = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("vector")) {
                    // Missing viewport sizes fall back to 24 and a missing width or height to -1
                    // here, unlike Android's VectorDrawable, which rejects such a vector tag.
                    loaded = new VectorShape(number(parser, "viewportWidth", 24), number(parser, "viewportHeight", 24),
                            dimension(context, parser, "width"), dimension(context, parser, "height"));
                } else if (parser.getName().equals("path") && loaded != null) {
                    VectorShape.ShapePath path = new VectorShape.ShapePath(parser.getAttributeValue(ANDROID, "name"),
                            PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData")));
                    path.fillColor = color(parser, "fillColor");
                    path.fillAlpha = number(parser, "fillAlpha", 1);
                    path.strokeColor = color(parser, "strokeColor");
                    path.strokeWidth = number(parser, "strokeWidth", 0);
                    loaded.paths.add(path);
                }
            }
            shape = loaded;
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a vector drawable: " + drawableRes, e);
        }
        imageView.setImageDrawable(shape);
    }

    /** The path with this android:name, or null when the drawable has none. */
    public VectorShape.ShapePath findPath(String name) {
        for (VectorShape.ShapePath path : shape.paths) {
            if (name.equals(path.name)) {
                return path;
            }
        }
        return null;
    }

    private static float number(XmlResourceParser parser, String attribute, float fallback) {
        String value = parser.getAttributeValue(ANDROID, attribute);
        return value == null ? fallback : Float.parseFloat(value);
    }

    private static int color(XmlResourceParser parser, String attribute) {
        String value = parser.getAttributeValue(ANDROID, attribute);
        return value == null ? 0 : Color.parseColor(value);
    }

    private static int dimension(Context context, XmlResourceParser parser, String attribute) {
        String value = parser.getAttributeValue(ANDROID, attribute);
        if (value == null) {
            return -1;
        }
        float dp = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
