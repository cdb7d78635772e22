/*
 * Wraps commons-lang3 RandomUtils, which throws IllegalArgumentException when min exceeds max or
 * min is negative.
 */
package w4;

import org.apache.commons.lang3.RandomUtils;

/**
 * Random colour channels for CreateWishImageActivity's loading placeholder.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** A random value from min (inclusive) to max (exclusive): RandomUtils.nextInt. */
    public static int randomInRange(int min, int max) {
        return RandomUtils.nextInt(min, max);
    }
}
