/*
 * Groups gallery images under a folder name. The list starts empty and is filled by whoever builds
 * the folder.
 */
package q4;

import java.util.ArrayList;

/**
 * A gallery folder (a MediaStore bucket, or "All Image") and its images, newest first.
 */
public class ImageFolder {

    public final String name;
    public ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }
}
