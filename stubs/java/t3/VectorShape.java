// Stand-in for the vector drawable of the unserved "vector child finder" library, as the footer
// designs call it: a vector image made of named paths whose fill colour, fill alpha and stroke
// colour the caller may change after loading. Each path is drawn with the values its fields hold
// at draw time, scaled from the viewport to the bounds.
package t3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class VectorShape extends Drawable {

    /** One named path of the image. */
    public static class ShapePath {
        public final String name;
        public final Path path;
        public int fillColor;
        public float fillAlpha = 1f;
        public int strokeColor;
        public float strokeWidth;

        public ShapePath(String name, Path path) {
            this.name = name;
            this.path = path;
        }
    }

    final List<ShapePath> paths = new ArrayList<>();
    final float viewportWidth, viewportHeight;
    final int width, height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Path scaled = new Path();

    VectorShape(float viewportWidth, float viewportHeight, int width, int height) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        matrix.setScale(getBounds().width() / viewportWidth, getBounds().height() / viewportHeight);
        matrix.postTranslate(getBounds().left, getBounds().top);
        for (ShapePath shape : paths) {
            shape.path.transform(matrix, scaled);
            if (shape.fillColor != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(shape.fillColor);
                paint.setAlpha(Math.round(paint.getAlpha() * shape.fillAlpha));
                canvas.drawPath(scaled, paint);
            }
            if (shape.strokeColor != 0 && shape.strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(shape.strokeColor);
                paint.setStrokeWidth(shape.strokeWidth * getBounds().width() / viewportWidth);
                canvas.drawPath(scaled, paint);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * Alpha set from outside is ignored in this stub, unlike Android's VectorDrawable, which
     * applies it to the whole image.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * A colour filter is ignored here too, whereas VectorDrawable draws through it.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
