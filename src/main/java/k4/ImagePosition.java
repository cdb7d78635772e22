/*
 * Holds the logo's transform (position, scale, rotation and horizontal flip) with the image, tied
 * to a profile by profileId.
 */
package k4;

/**
 * The logo layer of a profile: one row of IMAGE_POINT.
 */
public class ImagePosition {

    public int id; // ID
    public int profileId; // PROFILE_ID
    public float x; // X
    public float y; // Y
    public float scale; // SCALE
    public float rotation; // ROTATION_DEGREE
    public boolean flipped; // IS_FLIP_HORIZONTAL
    public String logo; // IMAGE
    public float width; // no column: not stored
}
