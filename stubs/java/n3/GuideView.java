/*
 * Stand-in for the guide view of a showcase library (GuideView with its Builder; served from
 * JitPack only, by no registry here), written from BannerTutorialsActivity:
 * laid over the screen, it dims everything but the target view and shows a title and a message
 * next to it; a tap dismisses it as the builder's dismiss type says, and the listener hears of it.
 */
package n3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class GuideView extends View {

    /** Dismiss types (the builder's dismissType). */
    public static final int OUTSIDE = 0, ANYWHERE = 1, TARGET = 2, MESSAGE = 3;

    /** Hears that the guide was dismissed; view is the guide's target. */
    public interface GuideListener {
        void onDismiss(View view);
    }

    /** The builder; the text sizes are in sp. */
    public static class Builder {
        public View target;
        public String title, contentText;
        public int dismissType;
        public Typeface titleTypeFace, contentTypeFace;
        public GuideListener guideListener;
        public int titleTextSize = 16, contentTextSize = 14;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds the guide for the builder's current values. */
        public GuideView build() {
            return new GuideView(context, this);
        }
    }

    public final View target;
    public final String title, message;
    public final int dismissType;
    private final GuideListener listener;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG), messagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Rect hole = new Rect();

    private GuideView(Context context, Builder builder) {
        super(context);
        target = builder.target;
        title = builder.title == null ? "" : builder.title;
        message = builder.contentText == null ? "" : builder.contentText;
        dismissType = builder.dismissType;
        listener = builder.guideListener;
        titlePaint.setTypeface(builder.titleTypeFace);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize, getResources().getDisplayMetrics()));
        messagePaint.setTypeface(builder.contentTypeFace);
        messagePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize, getResources().getDisplayMetrics()));
    }

    /** Shows the guide over the whole window of the target's activity. */
    public void show() {
        ViewGroup root = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) listener.onDismiss(target);
        }
    }

    /** The target's bounds in this view's coordinates. */
    private void locateTarget() {
        int[] own = new int[2], at = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(at);
        hole.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + target.getWidth(), at[1] - own[1] + target.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        locateTarget();
        paint.setColor(0xB3000000);
        canvas.drawRect(0, 0, getWidth(), hole.top, paint);
        canvas.drawRect(0, hole.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, hole.top, hole.left, hole.bottom, paint);
        canvas.drawRect(hole.right, hole.top, getWidth(), hole.bottom, paint);
        float pad = 12 * getResources().getDisplayMetrics().density;
        float width = Math.min(getWidth() - 2 * pad, Math.max(titlePaint.measureText(title), messagePaint.measureText(message)) + 2 * pad);
        float height = titlePaint.getTextSize() + messagePaint.getTextSize() + 3 * pad;
        // below the target when there is room, else above it
        float top = hole.bottom + pad + height < getHeight() ? hole.bottom + pad : Math.max(0, hole.top - pad - height);
        float left = Math.max(pad, Math.min(hole.centerX() - width / 2, getWidth() - pad - width));
        box.set(left, top, left + width, top + height);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, pad / 2, pad / 2, paint);
        titlePaint.setColor(Color.BLACK);
        messagePaint.setColor(Color.DKGRAY);
        canvas.drawText(title, left + pad, top + pad + titlePaint.getTextSize(), titlePaint);
        canvas.drawText(message, left + pad, top + 2 * pad + titlePaint.getTextSize() + messagePaint.getTextSize(), messagePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            locateTarget();
            int x = (int) event.getX(), y = (int) event.getY();
            boolean onMessage = box.contains(x, y);
            if (dismissType == ANYWHERE
                    || dismissType == OUTSIDE && !onMessage
                    || dismissType == TARGET && hole.contains(x, y)
                    || dismissType == MESSAGE && onMessage) {
                dismiss();
            }
        }
        // the screen under the guide takes no touch while it shows
        return true;
    }
}
