// Stand-in for the HMS ML Kit frame (MLFrame, obfuscated here as i_2) that the product search
// plugin hands its analyzers. It holds the bitmap it was made from.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class i_2 {

    private final Bitmap bitmap;

    i_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A frame of the bitmap. */
    public static i_2 f(Bitmap bitmap) {
        return new i_2(bitmap);
    }

    /** The frame's bitmap. */
    public Bitmap i() {
        return bitmap;
    }

    /** Builder: b(bitmap) sets the bitmap, a() makes the frame. */
    public static class b {
        private Bitmap bitmap;

        public b b(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public i_2 a() {
            return new i_2(bitmap);
        }
    }
}
