/*
 * Wraps one native scene-detection object, identified by a long handle. init creates the object
 * from a model file path, detect passes the handle with the image and a result object to native
 * processing, and destroyInstance frees it. loadLibrary must succeed before any native method is
 * called.
 */
package com.huawei.hms.mlkit.scd;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlkit.scd.data.ImageData;
import com.huawei.hms.mlkit.scd.data.MLSceneDetection;

import java.io.IOException;

import logging.Logger;

@KeepOriginal
public class SceneDetectionJNI {

    private static final String TAG = "SceneDetectionJNI";

    private static native long create(String modelPath) throws IllegalArgumentException, IOException;

    private static native void destroy(long objectHandle);

    private native int processData(long objectHandle, ImageData imageData,
                                   MLSceneDetection result);

    /**
     * A value of 0 means no native object exists; init sets it and destroyInstance clears it.
     */
    private long mNativeObject;

    public void destroyInstance() {
        destroy(mNativeObject);
        mNativeObject = 0;
    }

    public int detect(ImageData imageData, MLSceneDetection result) {
        // The native code writes its findings into result, and the returned int is its status
        // code.
        return processData(mNativeObject, imageData, result);
    }

    public long init(String modelPath) throws IOException {
        // A second init frees the object of the first, which nothing else holds.
        if (mNativeObject != 0) {
            destroy(mNativeObject);
        }
        mNativeObject = create(modelPath);
        return mNativeObject;
    }

    public void loadLibrary() {
        try {
            System.loadLibrary("detectjni");
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "loadLibrary failed. UnsatisfiedLinkError e: " + e);
        }
    }
}
