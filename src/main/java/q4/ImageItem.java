/*
 * Plain data for one gallery tile. The no-argument constructor leaves every field at its default,
 * and the three-argument one fills an image's id, name and path while leaving iconRes at 0.
 */
package q4;

/**
 * One tile of the in-app gallery: a MediaStore image (id, name, file path), or a fixed tile such
 * as "Camera" that has an icon (iconRes) and no path.
 */
public class ImageItem {

    public long id;
    public String name;
    public String path;
    public int iconRes; // 0 for an image

    public ImageItem() {
    }

    public ImageItem(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }
}
