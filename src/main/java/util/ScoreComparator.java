/*
 * Uses Float.compare with the arguments swapped, so sorting orders detections from highest score
 * down, and NaN sorts first.
 */
package util;

import java.util.Comparator;

import detection.DetectedObject;

/** Highest detection score first. */
public class ScoreComparator implements Comparator<DetectedObject> {

    @Override
    public int compare(DetectedObject first, DetectedObject second) {
        return Float.compare(second.getScore(), first.getScore());
    }
}
