// Stand-in for the HMS ML Kit frame (MLFrame) that the product search plugin hands its analyzers.
// It holds the bitmap it was made from.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class MLFrame {

    private final Bitmap bitmap;

    MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A frame of the bitmap. */
    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    /** The frame's bitmap. */
    public Bitmap readBitmap() {
        return bitmap;
    }

    /** Builder: setBitmap(bitmap) sets the bitmap, create() makes the frame. */
    public static class Creator {
        private Bitmap bitmap;

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return new MLFrame(bitmap);
        }
    }
}
