/*
 * Holds one detection result: the fields are set once by the constructor and only read afterwards,
 * and the Rect is kept as passed, not copied.
 */
package detection;

import android.graphics.Rect;

/** An object found in a frame: its box in the frame, its type and the detector's score for it. */
public class DetectedObject {

    private final Rect border;

    private final int type;

    private final float score;

    public DetectedObject(Rect border, int type, float score) {
        this.border = border;
        this.type = type;
        this.score = score;
    }

    public Rect getBorder() {
        return border;
    }

    /** 0 other, 1 goods, 5 place (the scene itself), 6 face. */
    public int getType() {
        return type;
    }

    public float getScore() {
        return score;
    }
}
