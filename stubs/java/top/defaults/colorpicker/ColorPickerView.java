/*
 * Stand-in for top.defaults.colorpicker.ColorPickerView (colour picker library served by no
 * registry), written from its callers: a palette with the hue running left to right, pale colours
 * at the top and dark ones at the bottom; touching it picks the colour under the finger and tells
 * every subscribed observer.
 */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class ColorPickerView extends View {

    private static final int COLUMNS = 36, ROWS = 16;
    /** The subscribed observers, each once (CreateWishTextActivity also adds to it directly). */
    public final Set<ColorObserver> observers = new LinkedHashSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float pickX = -1, pickY = -1;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    /** The colour at a share (0..1) of the width and of the height. */
    public static int colorAt(float fx, float fy) {
        float hue = 360f * Math.max(0f, Math.min(1f, fx));
        fy = Math.max(0f, Math.min(1f, fy));
        float saturation = fy < 0.5f ? fy * 2 : 1f;
        float value = fy < 0.5f ? 1f : 2 - fy * 2;
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(true);
            pickX = event.getX();
            pickY = event.getY();
            int color = colorAt(pickX / getWidth(), pickY / getHeight());
            for (ColorObserver observer : observers) {
                observer.onColor(color, true, true);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS, cellHeight = getHeight() / (float) ROWS;
        paint.setStyle(Paint.Style.FILL);
        for (int c = 0; c < COLUMNS; c++) {
            for (int r = 0; r < ROWS; r++) {
                paint.setColor(colorAt((c + 0.5f) / COLUMNS, (r + 0.5f) / ROWS));
                canvas.drawRect(c * cellWidth, r * cellHeight, (c + 1) * cellWidth, (r + 1) * cellHeight, paint);
            }
        }
        if (pickX >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(pickX, pickY, 10 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
