/*
 * Compares the second object's border area with the first's, using long areas from
 * ImageUtil.getArea, so sorting puts larger boxes first.
 */
package util;

import java.util.Comparator;

import detection.DetectedObject;

/** Largest box first. */
public class AreaComparator implements Comparator<DetectedObject> {

    @Override
    public int compare(DetectedObject first, DetectedObject second) {
        return Long.compare(ImageUtil.getArea(second.getBorder()), ImageUtil.getArea(first.getBorder()));
    }
}
