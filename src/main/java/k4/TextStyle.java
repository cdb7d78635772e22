/*
 * Same fields as TextHistory (transform, text, colour, shadow and font name) but keyed by its own
 * TEXT_ID and tied to no profile.
 */
package k4;

/**
 * The text layer kept while no profile exists: one row of TEXT_ENTITY.
 */
public class TextStyle {

    public int id; // TEXT_ID
    public float x; // X
    public float y; // Y
    public float scale; // SCALE
    public float rotation; // ROTATION_DEGREE
    public boolean flipped; // IS_FLIP_HORIZONTAL
    public String text; // TEXT
    public int color; // FONT_COLOR
    public int shadowColor; // FONT_SHADOW_COLOR
    public float shadowRadius; // FONT_SHADOW_RADIUS
    public float shadowDx; // FONT_SHADOW_X
    public float shadowDy; // FONT_SHADOW_Y
    public String fontName; // FONT_TYPE
    public float width; // no column: not stored
}
