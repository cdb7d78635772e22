/*
 * Stand-in for com.csiw.motionview.mtion.MotionView (a motion view library served by no
 * registry), written from the app's callers: a canvas of entities (texts, logos, stickers) that
 * the user selects with a tap, drags with one finger, scales with a pinch, rotates with a
 * two-finger twist and deletes with the cross on the selected entity; a double tap asks the
 * screen to edit the entity.
 */
package com.csiw.motionview.mtion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import q3.MotionEntity;

public class MotionView extends View {

    public interface MotionViewCallback {
        void onEntitySelected(MotionEntity entity);

        void onEntityDoubleTap(MotionEntity entity);
    }

    /** Bottom to top. */
    public final List<MotionEntity> entities = new ArrayList<>();
    private MotionEntity selectedEntity;
    private MotionViewCallback callback;
    private final float handleRadius;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;
    private float lastAngle = Float.NaN;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (selectedEntity != null && onDeleteHandle(e.getX(), e.getY())) {
                    deleteSelectedEntity();
                    if (callback != null) callback.onEntitySelected(null);
                    return true;
                }
                MotionEntity touched = entityAt(e.getX(), e.getY());
                if (touched != null || selectedEntity != null) selectEntity(touched, true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MotionEntity touched = entityAt(e.getX(), e.getY());
                if (touched != null && callback != null) callback.onEntityDoubleTap(touched);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
                if (selectedEntity != null && e.getPointerCount() == 1) {
                    selectedEntity.layer.x -= dx / getWidth();
                    selectedEntity.layer.y -= dy / getHeight();
                    invalidate();
                }
                return true;
            }
        });
        scaling = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (selectedEntity != null) {
                    float scale = selectedEntity.layer.scale * detector.getScaleFactor();
                    selectedEntity.layer.scale = Math.max(0.05f, Math.min(20f, scale));
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        this.callback = callback;
    }

    public List<MotionEntity> getEntities() {
        return entities;
    }

    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /** Adds the entity where its layer puts it and leaves it selected. */
    public void addEntity(MotionEntity entity) {
        if (entity == null) return;
        entity.updateEntity(false);
        entities.add(entity);
        selectedEntity = entity;
        invalidate();
    }

    /** Renders the entity for the canvas; the caller adds it to {@link #entities} and selects it. */
    public void initEntity(MotionEntity entity) {
        entity.updateEntity(false);
    }

    /** Adds the entity in the middle of the canvas, sized to fit, and leaves it selected. */
    public void addEntityAndPosition(MotionEntity entity) {
        if (entity == null) return;
        entity.fitToCanvas();
        addEntity(entity);
    }

    /** Selects the entity (null: none); with updateCallback the screen hears of it. */
    public void selectEntity(MotionEntity entity, boolean updateCallback) {
        selectedEntity = entity;
        if (entity != null) {
            // the selected entity is drawn on top
            entities.remove(entity);
            entities.add(entity);
        }
        invalidate();
        if (updateCallback && callback != null) callback.onEntitySelected(entity);
    }

    public void unselectEntity() {
        if (selectedEntity != null) selectEntity(null, true);
    }

    public void deleteSelectedEntity() {
        if (selectedEntity == null) return;
        entities.remove(selectedEntity);
        selectedEntity = null;
        invalidate();
    }

    private MotionEntity entityAt(float x, float y) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).contains(x, y, getWidth(), getHeight())) return entities.get(i);
        }
        return null;
    }

    /** The top right corner of the selected entity, in view pixels. */
    private float[] deleteHandle() {
        float[] corner = {selectedEntity.getWidth(), 0};
        selectedEntity.matrix(getWidth(), getHeight()).mapPoints(corner);
        return corner;
    }

    /** On the cross of the selected entity, but not on the entity itself (a small one lies under its cross). */
    private boolean onDeleteHandle(float x, float y) {
        float[] handle = deleteHandle();
        return Math.hypot(x - handle[0], y - handle[1]) <= handleRadius * 1.5f
                && !selectedEntity.contains(x, y, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaling.onTouchEvent(event);
        if (event.getPointerCount() == 2 && selectedEntity != null) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
                selectedEntity.layer.rotation += angle - lastAngle;
                invalidate();
            }
            lastAngle = angle;
        } else {
            lastAngle = Float.NaN;
        }
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, getWidth(), getHeight());
        }
        if (selectedEntity != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            float[] box = {0, 0, selectedEntity.getWidth(), 0, selectedEntity.getWidth(), selectedEntity.getHeight(), 0, selectedEntity.getHeight()};
            selectedEntity.matrix(getWidth(), getHeight()).mapPoints(box);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(box[i], box[i + 1], box[(i + 2) % 8], box[(i + 3) % 8], paint);
            }
            float[] handle = deleteHandle();
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(Color.RED);
            canvas.drawCircle(handle[0], handle[1], handleRadius, fill);
            float arm = handleRadius / 2;
            canvas.drawLine(handle[0] - arm, handle[1] - arm, handle[0] + arm, handle[1] + arm, paint);
            canvas.drawLine(handle[0] - arm, handle[1] + arm, handle[0] + arm, handle[1] - arm, paint);
        }
    }
}
