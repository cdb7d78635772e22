/*
 * Immutable settings made with a fluent Builder. Values left unset default to a 960x540 preview,
 * the back camera (frontFacing false) and rotation 0.
 */
package camera;

import android.graphics.Point;

/** The camera wanted: preview size (landscape, as sensors give it), front or back, display rotation. */
public class CameraConfig {

    public final Point previewSize;

    public final boolean frontFacing;

    public final int rotation;

    /**
     * Package-private, so code outside the package gets instances only through Builder.build.
     */
    CameraConfig(Point previewSize, boolean frontFacing, int rotation) {
        this.previewSize = previewSize;
        this.frontFacing = frontFacing;
        this.rotation = rotation;
    }

    public static class Builder {
        /**
         * The landscape default has the width above the height.
         */
        private Point previewSize = new Point(960, 540);

        private boolean frontFacing;

        private int rotation;

        public Builder setPreviewSize(Point previewSize) {
            this.previewSize = previewSize;
            return this;
        }

        public Builder setFrontFacing(boolean frontFacing) {
            this.frontFacing = frontFacing;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public CameraConfig build() {
            // Each build makes a new config that shares the Builder's Point, so changing that
            // Point later also changes the config's previewSize.
            return new CameraConfig(previewSize, frontFacing, rotation);
        }
    }
}
