/*
 * Same transform fields as ImagePosition with the image in path, but with no profileId, so it
 * belongs to no profile.
 */
package k4;

/**
 * The logo layer kept while no profile exists: one row of IMAGE_ENTITY.
 */
public class LogoEntity {

    public int id; // IMAGE_ID
    public String path; // IMAGE
    public float x; // X
    public float y; // Y
    public float scale; // SCALE
    public float rotation; // ROTATION_DEGREE
    public boolean flipped; // IS_FLIP_HORIZONTAL
    public float width; // no column: not stored
}
