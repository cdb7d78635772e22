/*
 * Stand-in for the font of the motion view library (com.csiw.motionview, served by no registry):
 * how a text entity is rendered.
 */
package r3;

import android.graphics.Color;
import android.graphics.Typeface;

public class Font {

    public static final int ALIGN_LEFT = 0, ALIGN_CENTER = 1, ALIGN_RIGHT = 2;
    public static final int CASE_AS_TYPED = 0, CASE_UPPER = 1, CASE_LOWER = 2;

    public int color = Color.BLACK;
    /** Text size as a share of the canvas width. */
    public float size = 0.075f;
    public Typeface typeface;
    public int shadowColor;
    public float shadowRadius, shadowDx, shadowDy;
    public int alignment = ALIGN_CENTER;
    public int textCase = CASE_AS_TYPED;
    /** Extra space between letters, in ems. */
    public float letterSpacing;
    /** Line height as a multiple of the text size. */
    public float lineSpacing = 1.2f;
}
