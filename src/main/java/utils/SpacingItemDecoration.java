/*
 * Gives every item of a RecyclerView the same inset on all four sides, converting the dp value to
 * pixels on each call.
 */
package utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap, in dp, on every side of each item of a list or grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacingDp;

    public SpacingItemDecoration(int spacingDp) {
        this.spacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, 4 dp at density 2.75 gives 11 px; because both neighbours get it, the gap
        // between two items is twice this.
        int spacing = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
