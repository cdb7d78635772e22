/*
 * Stand-in for the layer class of the motion view library (com.csiw.motionview, served by no
 * registry), written from the app's callers: where an entity sits on the canvas and how it is drawn.
 */
package r3;

public class Layer {

    /** Centre of the entity, as a share of the canvas width and height (a new layer sits in the middle). */
    public float x = 0.5f, y = 0.5f;
    /** Size factor over the entity's natural size. */
    public float scale = 1f;
    /** Degrees, clockwise. */
    public float rotation;
    /** Drawn width as a share of the canvas width; the view keeps it up to date, setting it moves nothing. */
    public float width;
    /** Mirrored left to right. */
    public boolean flipped;
    /** Mirrored top to bottom (the wish texts keep it). */
    public boolean flipVertical;
    /** 0 (transparent) to 1 (opaque). */
    public float opacity = 1f;
    /** Colour laid over the entity's pixels; 0 = none. */
    public int tint;
}
