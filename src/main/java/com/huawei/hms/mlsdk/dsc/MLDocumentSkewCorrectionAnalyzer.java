/*
 * Runs document skew detection and correction on MLFrame input through calls on p7.b.e(). create
 * caches one analyzer per key in a static map and repeats the p7.b setup on every call. Each entry
 * point first runs an init step, which stores the bitmap size (and, for correction, the points) in
 * instance fields. validityCheck then tests those fields, and only a passing frame's
 * DscFrameParcel is sent to p7.b; the returned DscParcel is converted into a result. The sync
 * methods return a SparseArray holding the single result at key 0, and the async ones return the
 * result through h_2.
 */
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlkit.dsc.common.DscFrameParcel;
import com.huawei.hms.mlkit.dsc.common.DscOptionsParcel;
import com.huawei.hms.mlkit.dsc.common.DscParcel;
import com.huawei.hms.mlsdk.common.c_2;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import y5.h_2;

/**
 * Document skew correction analyzer class.
 */
@KeepOriginal
public class MLDocumentSkewCorrectionAnalyzer extends MLAnalyzer<MLDocumentSkewDetectResult> {
    private static final String TAG = MLDocumentSkewCorrectionAnalyzer.class.getSimpleName();

    /**
     * Correction needs exactly four points; isError rejects any other count.
     */
    private static final int COORDINATE_SIZE = 4;

    private static final int COORDINATE_FIRST_INDEX = 0;

    private static final int COORDINATE_SECOND_INDEX = 1;

    private static final int COORDINATE_THIRD_INDEX = 2;

    private static final int COORDINATE_FOURTH_INDEX = 3;

    /**
     * Both width and height must lie between IMAGE_MIN_SIZE and this bound, inclusive, so a side
     * from 100 to 10000 pixels passes.
     */
    private static final int IMAGE_MAX_SIZE = 10000;

    private static final int IMAGE_MIN_SIZE = 100;

    /**
     * create puts SDK_MODULE_NAME plus a suffix into the app bundle under this key before it
     * builds the options parcel.
     */
    private static final String SDK_MODULE_VERSION_KEY_SRC = "com.huawei.hms.client.service.name:ml-computer-vision";

    private static final String SDK_MODULE_NAME = "ml-computer-vision-documentskew:";

    /**
     * Map<MLDocumentSkewCorrectionAnalyzerSetting, MLDocumentSkewCorrectionAnalyzer>
     */
    private static Map<c_2<MLDocumentSkewCorrectionAnalyzerSetting>, MLDocumentSkewCorrectionAnalyzer>
            localDocumentSkewCorrectionMap
            = new HashMap<>();

    /**
     * Every p7.b call takes app.b(), and each options parcel is built from app.u().
     */
    private MLApplication app;

    private MLDocumentSkewCorrectionAnalyzerSetting setting;

    /**
     * Starts false and is set true by detectInit. While it is true, validityCheck skips the point
     * range check.
     */
    private boolean isBothCall;

    /**
     * Per-instance state written by the init methods and read by validityCheck. Calls on the same
     * cached analyzer share these fields; each entry point sets and checks them under its lock.
     */
    private int width;

    private int height;

    /**
     * Set by correctInit from the caller's input and read by validityCheck only for correction
     * checks.
     */
    private List<Point> coordinates;

    /**
     * Private, so instances come only from create and each one is registered in the cache.
     */
    private MLDocumentSkewCorrectionAnalyzer(
            MLApplication app, MLDocumentSkewCorrectionAnalyzerSetting setting) {
        this.app = app;
        this.setting = setting;
        this.isBothCall = false;
        this.width = 0;
        this.height = 0;
    }

    /**
     * Code 0 yields a result carrying the parcel's b() bitmap. Any other code becomes a result
     * with code 2, so the parcel's own code is not passed on.
     */
    private static MLDocumentSkewCorrectionResult convertToCorrection(DscParcel dscParcel) {
        int resultCode = dscParcel.e();
        if (resultCode == 0) {
            x6.e_2.h(TAG, "document skew correction is successful.");
            Bitmap bitmap = dscParcel.b();
            return new MLDocumentSkewCorrectionResult(resultCode, bitmap);
        }
        x6.e_2.c(TAG, "Failed resultCode = " + resultCode);
        return new MLDocumentSkewCorrectionResult(2);
    }

    /**
     * Code 0 copies d(), g(), c() and f() into the detect result; any other code becomes a result
     * with code 1.
     */
    private static MLDocumentSkewDetectResult convertToDetect(DscParcel dscParcel) {
        int resultCode = dscParcel.e();
        if (resultCode == 0) {
            x6.e_2.h(TAG, "document skew detect is successful, resultCode = " + resultCode);

            return new MLDocumentSkewDetectResult(
                    resultCode, dscParcel.d(), dscParcel.g(), dscParcel.c(), dscParcel.f());
        }
        x6.e_2.c(TAG, "Failed resultCode = " + resultCode);
        return new MLDocumentSkewDetectResult(1);
    }

    /**
     * A null frame, or anything other than four non-null points, throws IllegalArgumentException
     * before any field changes.
     */
    private DscFrameParcel correctInit(MLFrame frame,
            MLDocumentSkewCorrectionCoordinateInput coordinateInput) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }

        if (isError(coordinateInput)) {
            throw new IllegalArgumentException("The coordinate data is invalid.");
        }

        frame.j();
        MLFrame ieFrame = frame.h(true, false);
        // Width and height are reset first, so a frame whose readBitmap gives null leaves them at
        // 0 and validityCheck returns 3.
        width = 0;
        height = 0;
        coordinates = coordinateInput.getPoints();

        Bitmap bitmap = ieFrame.readBitmap();
        if (bitmap != null) {
            height = bitmap.getHeight();
            width = bitmap.getWidth();
        }
        return mlFrameToFrameParcel(false, ieFrame, coordinateInput);
    }

    /**
     * Returns the analyzer cached under the key that c_2.a builds from app.h() and the setting,
     * adding a new one on a miss. Being static synchronized, it cannot add two instances for one
     * key. The p7.b setup below runs on every call, hit or miss. A negative result from a(options)
     * does not stop it; the analyzer is still returned.
     */
    protected synchronized static MLDocumentSkewCorrectionAnalyzer create(
            MLApplication app, MLDocumentSkewCorrectionAnalyzerSetting setting) {
        c_2<MLDocumentSkewCorrectionAnalyzerSetting> settingWrapper =
                c_2.a(app.h(), setting);
        MLDocumentSkewCorrectionAnalyzer analyzer = localDocumentSkewCorrectionMap.get(settingWrapper);
        if (null == analyzer) {
            analyzer = new MLDocumentSkewCorrectionAnalyzer(app, setting);
            localDocumentSkewCorrectionMap.put(settingWrapper, analyzer);
        }

        p7.b engine = p7.b.e();
        engine.d(app.b());
        Bundle bundle = app.u();
        // The entry is put into the bundle before the DscOptionsParcel is built from it, so the
        // options carry it.
        bundle.putString(SDK_MODULE_VERSION_KEY_SRC, SDK_MODULE_NAME + "3.11.0.301");
        DscOptionsParcel options = new DscOptionsParcel(bundle);
        int aidlResult = engine.a(options);

        if (aidlResult < 0) {
            x6.e_2.j(TAG, "Initial failed.");
        }
        return analyzer;
    }

    /**
     * Works like correctInit but needs no points. It passes an empty coordinate input, which
     * mlFrameToFrameParcel does not read in detect mode, and it sets isBothCall.
     */
    private DscFrameParcel detectInit(MLFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("Missing frame.");
        }

        frame.j();
        MLFrame ieFrame = frame.h(true, false);

        width = 0;
        height = 0;

        isBothCall = true;

        Bitmap bitmap = ieFrame.readBitmap();
        if (bitmap != null) {
            height = bitmap.getHeight();
            width = bitmap.getWidth();
        }

        MLDocumentSkewCorrectionCoordinateInput coordinateInput =
                new MLDocumentSkewCorrectionCoordinateInput();
        return mlFrameToFrameParcel(true, ieFrame, coordinateInput);
    }

    /**
     * Returns true for a null input or list, a count other than 4, or any null point. For example,
     * three points, or four with one null, are rejected.
     */
    private boolean isError(MLDocumentSkewCorrectionCoordinateInput coordinateInput) {
        if (coordinateInput == null
                || coordinateInput.getPoints() == null
                || coordinateInput.getPoints().size() != COORDINATE_SIZE
                || coordinateInput.getPoints().get(COORDINATE_FIRST_INDEX) == null
                || coordinateInput.getPoints().get(COORDINATE_SECOND_INDEX) == null
                || coordinateInput.getPoints().get(COORDINATE_THIRD_INDEX) == null
                || coordinateInput.getPoints().get(COORDINATE_FOURTH_INDEX) == null) {
            return true;
        }

        return false;
    }

    /**
     * Copies into the parcel the frame's bitmap, the four points (only for correction), the detect
     * flag, and the n() and j() values of the frame's property.
     */
    private DscFrameParcel mlFrameToFrameParcel(
            boolean isDetect, MLFrame ieFrame, MLDocumentSkewCorrectionCoordinateInput coordinateInput) {
        DscFrameParcel frameParcel = new DscFrameParcel();

        MLFrame.Property property = ieFrame.e();

        Bitmap tempBitmap = ieFrame.l();
        if (null != tempBitmap) {
            int w = tempBitmap.getWidth();
            int h = tempBitmap.getHeight();

            Bitmap tempCopy = null;
            // A byte count of w*h*4 means 4 bytes per pixel; any other count is copied to a
            // mutable ARGB_8888 bitmap. For example, a 200x100 RGB_565 bitmap holds 40000 bytes
            // rather than 80000, so it gets copied.
            if (tempBitmap.getByteCount() != w * h * 4) {
                tempCopy = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                tempCopy = tempBitmap;
            }

            if (tempCopy != null) {
                frameParcel.j(tempCopy);
            } else {
                // If copy returns null, this throws rather than sending a parcel with no bitmap.
                throw new IllegalArgumentException("The bitmap copy could not be made.");
            }
        }

        // Only correction sends points, so the empty input from detectInit is never read.
        if (!isDetect) {
            List<Point> points = coordinateInput.getPoints();
            frameParcel.m(points.get(COORDINATE_FIRST_INDEX));
            frameParcel.o(points.get(COORDINATE_SECOND_INDEX));
            frameParcel.l(points.get(COORDINATE_FOURTH_INDEX));
            frameParcel.n(points.get(COORDINATE_THIRD_INDEX));
        }

        frameParcel.q(isDetect);
        frameParcel.r(property.n());
        frameParcel.k(property.j());
        return frameParcel;
    }

    /**
     * Reads only the fields the preceding init set, so it must follow correctInit or detectInit. A
     * side outside 100..10000 returns 3. Detect, or a set isBothCall, returns 0 next. Otherwise
     * every point must lie in [0, width] x [0, height], bounds inclusive: on a 300x200 bitmap
     * (300, 200) passes, but (301, 0) returns 3.
     */
    private int validityCheck(boolean isDetect) {
        if (width < IMAGE_MIN_SIZE
                || width > IMAGE_MAX_SIZE
                || height < IMAGE_MIN_SIZE
                || height > IMAGE_MAX_SIZE) {
            x6.e_2.c(TAG, "validity check Failed! width = " + width + ", height = " + height
                    + ", isBothCall = " + isBothCall);
            return 3;
        }

        if (isBothCall || isDetect) {
            return 0;
        }

        for (Point point : coordinates) {
            if (point.x < 0
                    || point.x > width
                    || point.y < 0
                    || point.y > height) {
                x6.e_2.c(TAG, "invalid point! x = " + point.x + ", y = " + point.y);
                return 3;
            }
        }
        return 0;
    }

    /**
     * Init, check and the p7.b call all run under this lock. A failed check puts a result with the
     * error code at key 0 without calling p7.b.
     */
    @Override
    public synchronized SparseArray<MLDocumentSkewDetectResult> analyseFrame(MLFrame frame) {
        DscFrameParcel frameParcel = detectInit(frame);

        SparseArray<MLDocumentSkewDetectResult> sparseArray = new SparseArray<>();
        final int errCode = validityCheck(true);
        if (errCode != 0) {
            sparseArray.put(0, new MLDocumentSkewDetectResult(errCode));
            return sparseArray;
        }

        p7.b engine = p7.b.e();

        Bundle bundle = app.u();
        DscOptionsParcel options = new DscOptionsParcel(app.u());
        DscParcel dscParcel = engine.b(app.b(), bundle, frameParcel, options);

        MLDocumentSkewDetectResult result = convertToDetect(dscParcel);
        sparseArray.put(0, result);
        return sparseArray;
    }

    /**
     * Document skew correction async method.
     * @param frame MLFrame
     * @param coordinateInput MLDocumentSkewCorrectionCoordinateInput
     * @return Task<MLDocumentSkewCorrectionResult>
     */
    public synchronized y5.e_2<MLDocumentSkewCorrectionResult> asyncDocumentSkewCorrect(
            MLFrame frame, final MLDocumentSkewCorrectionCoordinateInput coordinateInput) {
        // Bad input throws here on the caller's thread. Width, height and the points are checked
        // here too, before the task runs, and the entry points that set them are synchronized, so
        // another call on this analyzer, from any thread, cannot change what it checks.
        final DscFrameParcel frameParcel = correctInit(frame, coordinateInput);
        final int errCode = validityCheck(false);

        // A failed check still goes through h_2.b; its result carries the error code instead of
        // throwing.
        return h_2.b(new Callable<MLDocumentSkewCorrectionResult>() {
            @Override
            public MLDocumentSkewCorrectionResult call() throws Exception {
                MLDocumentSkewCorrectionResult correctionResult = null;
                if (errCode != 0) {
                    correctionResult = new MLDocumentSkewCorrectionResult(errCode);
                    return correctionResult;
                }
                p7.b engine = p7.b.e();
                Bundle bundle = app.u();
                DscOptionsParcel options = new DscOptionsParcel(bundle);
                DscParcel dscParcel = engine.b(app.b(), bundle, frameParcel, options);
                correctionResult = convertToCorrection(dscParcel);

                return correctionResult;
            }
        });
    }

    /**
     * Document skew detect async method.
     * @param frame MLFrame
     * @return Task<MLDocumentSkewDetectResult>
     */
    public synchronized y5.e_2<MLDocumentSkewDetectResult> asyncDocumentSkewDetect(MLFrame frame) {
        // Init and check run now, under the lock. The callable uses only the final frameParcel and
        // errCode captured here, so a later call that overwrites width, height or isBothCall does
        // not change this request.
        final DscFrameParcel frameParcel = detectInit(frame);
        final int errCode = validityCheck(true);
        return h_2.a(new Callable<MLDocumentSkewDetectResult>() {
            @Override
            public MLDocumentSkewDetectResult call() throws Exception {
                MLDocumentSkewDetectResult skewResult = null;
                if (errCode != 0) {
                    skewResult = new MLDocumentSkewDetectResult(errCode);
                    return skewResult;
                }

                p7.b engine = p7.b.e();

                Bundle bundle = app.u();
                DscOptionsParcel options = new DscOptionsParcel(bundle);
                DscParcel dscParcel = engine.b(app.b(), bundle, frameParcel, options);
                skewResult = convertToDetect(dscParcel);

                return skewResult;
            }
        });
    }

    /**
     * Not synchronized; it passes app.b() to f on p7.b.e(). The instance stays in the cache, so
     * create returns it again for the same key.
     */
    public void stop() throws IOException {
        p7.b engine = p7.b.e();
        engine.f(app.b());
    }

    /**
     * Document skew correction synchronize method.
     * @param frame MLFrame
     * @param coordinateInput MLDocumentSkewCorrectionCoordinateInput
     * @return SparseArray<MLDocumentSkewCorrectionResult>
     */
    public synchronized SparseArray<MLDocumentSkewCorrectionResult> syncDocumentSkewCorrect(
            MLFrame frame, MLDocumentSkewCorrectionCoordinateInput coordinateInput) {
        // Same order as analyseFrame: correctInit throws on bad input, and a failed range check
        // puts its code at key 0 without calling p7.b. Otherwise the converted correction result
        // goes at key 0.
        final DscFrameParcel frameParcel = correctInit(frame, coordinateInput);

        SparseArray<MLDocumentSkewCorrectionResult> sparseArray = new SparseArray<>();
        final int errCode = validityCheck(false);
        if (errCode != 0) {
            sparseArray.put(0, new MLDocumentSkewCorrectionResult(errCode));
            return sparseArray;
        }
        p7.b engine = p7.b.e();
        Bundle bundle = app.u();
        DscOptionsParcel options = new DscOptionsParcel(app.u());
        DscParcel dscParcel = engine.b(app.b(), bundle, frameParcel, options);

        MLDocumentSkewCorrectionResult result = convertToCorrection(dscParcel);

        sparseArray.put(0, result);
        return sparseArray;
    }
}
