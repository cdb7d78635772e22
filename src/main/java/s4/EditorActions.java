/*
 * Gathers the banner editor's tool logic as static helpers that listeners call with the activity
 * and an entity. Each change writes straight into the entity's layer and then invalidates
 * motionView, because layers are read only when the view draws. Font changes go through restyle
 * instead, which rebuilds the selected text before redrawing. font and logo look entities up, and
 * openTab and toggle drive sheets and cards.
 */
package s4;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

import q3.ImageEntity;
import q3.MotionEntity;
import q3.TextEntity;
import r3.Font;
import r3.TextLayer;

/**
 * What the banner editor's tool buttons do to the entity they act on; a null entity (nothing of
 * that kind selected) is left alone.
 */
public final class EditorActions {

    private EditorActions() {
    }

    public static void rotate(CustomBannerActivity activity, MotionEntity entity, float degrees) {
        if (entity == null) return;
        // Java's % keeps the sign, so the angle stays between -360 and 360. For example, 350 + 20
        // gives 10, and 10 - 20 gives -10.
        entity.getLayer().rotation = (entity.getLayer().rotation + degrees) % 360;
        activity.motionView.invalidate();
    }

    public static void flip(CustomBannerActivity activity, MotionEntity entity) {
        if (entity == null) return;
        entity.getLayer().flipped = !entity.getLayer().flipped;
        activity.motionView.invalidate();
    }

    public static void resize(CustomBannerActivity activity, MotionEntity entity, float factor) {
        if (entity == null) return;
        // Scaling multiplies without a bound, so two steps of 1.1 from 1.0 give 1.21.
        entity.getLayer().scale *= factor;
        activity.motionView.invalidate();
    }

    /** Opacity up or down by step, kept between 10 % and 100 %. */
    public static void fade(CustomBannerActivity activity, MotionEntity entity, float step) {
        if (entity == null) return;
        // At 0.95, a step of 0.1 gives 1.05, clamped to 1. At 0.15, a step of -0.1 gives 0.05,
        // raised to 0.1.
        entity.getLayer().opacity = Math.max(0.1f, Math.min(1f, entity.getLayer().opacity + step));
        activity.motionView.invalidate();
    }

    /** Opacity 100 %, 75 %, 50 %, 25 %, then 100 % again. */
    public static void cycleOpacity(CustomBannerActivity activity, MotionEntity entity) {
        if (entity == null) return;
        float opacity = entity.getLayer().opacity - 0.25f;
        // Anything below 0.2 wraps to full. From 0.25 the next value, 0.0, becomes 1, and a start
        // of 0.9 runs 0.65, 0.4, then 1.
        entity.getLayer().opacity = opacity < 0.2f ? 1f : opacity;
        activity.motionView.invalidate();
    }

    /** Colours the entity with the next footer colour; after the last one it gets its own colours back. */
    public static void tint(CustomBannerActivity activity, MotionEntity entity) {
        if (entity == null) return;
        String[] colors = activity.getResources().getStringArray(R.array.footer_colors);
        int next = 0;
        for (int i = 0; i < colors.length; i++) {
            // Ends at one past the last index whose colour equals the current tint. A tint not in
            // the list, such as 0, leaves next at 0, the first colour.
            if (android.graphics.Color.parseColor(colors[i]) == entity.getLayer().tint) next = i + 1;
        }
        // One past the last colour sets tint to 0. With three colours, a tint equal to the third
        // gives next 3, which clears the tint.
        entity.getLayer().tint = next < colors.length ? android.graphics.Color.parseColor(colors[next]) : 0;
        activity.motionView.invalidate();
    }

    /** The font of the selected text, or null. */
    public static Font font(CustomBannerActivity activity) {
        TextEntity text = activity.getSelectedTextEntity();
        // Treats the text entity's layer as a TextLayer, and the cast fails otherwise.
        return text == null ? null : ((TextLayer) text.layer).font;
    }

    /** Draws the selected text again after its font changed. */
    public static void restyle(CustomBannerActivity activity) {
        TextEntity text = activity.getSelectedTextEntity();
        if (text != null) {
            text.updateEntity(true);
            activity.motionView.invalidate();
        }
    }

    /** The logo on the canvas, or null. */
    public static MotionEntity logo(CustomBannerActivity activity) {
        for (MotionEntity entity : activity.motionView.getEntities()) {
            // Returns the first image entity in the canvas's entity order, so with several logos
            // it picks the earliest.
            if (entity instanceof ImageEntity) return entity;
        }
        return null;
    }

    /** Opens a sheet on one of its tabs. */
    public static void openTab(LinearLayout sheetLayout, BottomSheetBehavior<View> sheet, int tabId) {
        // Clicks the tab first so that its own listener switches the panel, then expands the
        // sheet.
        sheetLayout.findViewById(tabId).performClick();
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /** Shows the card, or hides it when it shows. */
    public static void toggle(CustomBannerActivity activity, View card) {
        // Visibility and animation both follow the same flag, so a card that is gone or invisible
        // is shown with showAnimation.
        boolean show = card.getVisibility() != View.VISIBLE;
        card.setVisibility(show ? View.VISIBLE : View.GONE);
        card.startAnimation(show ? activity.showAnimation : activity.hideAnimation);
    }
}
