/*
 * Serves scene detection through the delegate stub as a single shared instance. initialize copies
 * the bundled model from assets into the app's files directory and passes that path to the native
 * layer. detect turns a frame into ImageData, runs native detection into a result object with five
 * placeholder slots, and repackages the result as a parcel. destroy releases the native object.
 * Context, the files directory path, the JNI wrapper and the reporter are fields shared across
 * these calls, so initialize must run before detect.
 */
package com.huawei.hms.mlkit.scd;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlkit.scd.common.ISceneDetectorDelegate;
import com.huawei.hms.mlkit.scd.common.ScdFrameParcel;
import com.huawei.hms.mlkit.scd.common.ScdOptionsParcel;
import com.huawei.hms.mlkit.scd.common.ScdParcel;
import com.huawei.hms.mlkit.scd.data.ImageData;
import com.huawei.hms.mlkit.scd.data.MLSceneDetection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import report.ReportEvent;
import report.ReportManager;

public class SceneDetectionImpl extends ISceneDetectorDelegate.Stub {

    /**
     * Appended to the canonical files directory in initialize to build the model path for native
     * init, so it must name the same file that copyAssetFile writes there.
     */
    private static final String modelFileSuffix = File.separator + "SceneRecognition_v2_new.om";

    public static final String TAG = "SceneDetectionImpl";
    /**
     * The JVM initializes Holder on the first getInstance call, so the instance is created lazily
     * and only once, and with it the native library load in the constructor.
     */
    private static final class Holder {
        private static SceneDetectionImpl instance = new SceneDetectionImpl();
    }

    public static SceneDetectionImpl getInstance() {
        return Holder.instance;
    }

    private SceneDetectionImpl() {
        jni = new SceneDetectionJNI();
        // loadLibrary logs a link failure instead of throwing, so construction still succeeds and
        // the failure only shows up in later native calls.
        jni.loadLibrary();
    }

    private Context context = null;
    private SceneDetectionJNI jni = null;
    private ReportManager reporter = null;
    private ReportEvent reportHandle = null;
    private String filesDirPath;
    /**
     * Each call replaces both reporter fields, so the event reported afterwards reflects the
     * latest bundle passed in.
     */
    private void configureReporter(Context context, Bundle bundle) {
        reporter = ReportManager.getInstance();
        reportHandle = reporter
                        .createEvent(context, bundle)
                        .setModuleName("MLKitSceneDetection")
                        .setApiName("MLKitSceneDetection")
                        .setVersion("3.11.0.302");
    }

    /**
     * Copies an asset into destinationDir unless the target file already exists.
     */
    private static boolean copyAssetFile(Context context, String modelName,
                                         String destinationDir, String newFileName) {
        String filePath = destinationDir + "/" + newFileName;
        File folder = new File(destinationDir);
        // mkdir creates only the last path element, so the parent of destinationDir must already
        // exist.
        if (!(folder.exists() || folder.mkdir())) {
            Logger.info(TAG, "create file fail");
            return false;
        }
        InputStream inputStream = null;
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            // An existing file is kept as it is, so an asset with a changed body but the same name
            // is not copied again.
            if (!file.exists()) {
                inputStream = context.getResources().getAssets().open(modelName);
                out = new FileOutputStream(filePath + ".tmp");
                byte[] buffer = new byte[7168];
                int length;
                // read returns -1 at end of stream, and the loop also stops on 0, so an empty
                // asset produces an empty file.
                while ((length = inputStream.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                // The copy gets the model's name only once it is whole, so a copy cut short by
                // an error or a kill is never taken for the model.
                out.close();
                // renameTo reports failure by returning false rather than throwing, so it is
                // turned into an IOException and the method returns false.
                if (!new File(filePath + ".tmp").renameTo(file)) {
                    throw new IOException("rename fail");
                }
            }
            Logger.info(TAG, "copy right");
        } catch (IOException e) {
            Logger.info(TAG, "IOException error :" + e.getMessage());
            return false;
        } catch (Exception e) {
            Logger.info(TAG, "copy error :" + e.getMessage());
            return false;
        } finally {
            // Streams are closed here on every path; closing out a second time after the explicit
            // close has no effect on a FileOutputStream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.info(TAG, "close fail");
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.info(TAG, "close fail");
                }
            }
        }

        return true;
    }

    /**
     * Initialization before execution.
     *
     * @param objectWrapper  Context
     * @param options        For scene object detection.
     * @return the native handle, or 0 if initialization failed.
     */
    @KeepOriginal
    @Override
    public long initialize(IObjectWrapper objectWrapper, ScdOptionsParcel options) {
        ReportManager.getInstance().registerModule("MLKitSceneDetection");
        context = (Context) (ObjectWrapper.unwrap(objectWrapper));
        File dir = new File(context.getFilesDir().getAbsolutePath());
        try {
            // A failure here is only logged and initialization carries on; the native init result
            // decides success.
            this.filesDirPath = dir.getCanonicalPath();
        } catch (IOException e) {
            Logger.error(TAG, "create|getCanonical failed, Initial failed.");
        }
        String modelName = "SceneRecognition_v2_new.om";
        String newFileName = "SceneRecognition_v2_new.om";
        // A failed copy is also only logged; if the model file is missing, native init is left to
        // fail and return 0.
        if (!copyAssetFile(context, modelName, filesDirPath, newFileName)) {
            Logger.error(TAG, "create|copy failed, Initial failed.");
        }
        Bundle bundle = options.bundle;
        // The reporter is set up here only when a bundle is present; detect sets it up again from
        // its own options on every call.
        if (bundle != null) {
            configureReporter(context, bundle);
        }
        Logger.info(TAG, "initialize|[huawei_module_mlkit_scenedetection]|[31100302]");
        long result = 0;
        try {
            // The handle returned here is also kept inside jni; 0 signals failure to the caller.
            result = jni.init(this.filesDirPath + modelFileSuffix);
        } catch (IOException e) {
            Logger.error(TAG, "e=" + e.getMessage());
        }
        Logger.error(TAG, "mNativeObject=" + result);
        if (0 == result) {
            Logger.error(TAG, "initialize fail!");
        }
        return result;
    }

    /**
     * Detects scene of onDevice executor.
     *
     * @param frame   Frame data
     * @param options {@link
     *                com.huawei.hms.mlkit.scd.common.ScdOptionsParcel}
     */
    @KeepOriginal
    @Override
    public List<ScdParcel> detect(ScdFrameParcel frame, ScdOptionsParcel options) {

        Logger.debug(TAG, "detect|Enter!");

        if (frame == null) {
            Logger.error(TAG, "detect|frame is null");
            return null;
        }
        if (frame.bytes == null && frame.format == 1) {
            Logger.error(TAG, "detect|frame.bytes is null or frame.format is NV21");
            return null;
        }

        ImageData imageData = ImageData.createFromFrame(
                frame.bytes, frame.width, frame.height, frame.rotation, frame.format, frame.width,
                frame.frameType, frame.frameFlag);

        configureReporter(context, options.bundle);
        // The result is pre-filled with five placeholders, each with a null label and confidence
        // 0, before the native call writes into it.
        MLSceneDetection.SceneInfo[] sceneInfoArray =
                new MLSceneDetection.SceneInfo[5];
        for (int i = 0; i<5; i++) {
            sceneInfoArray[i] = new MLSceneDetection.SceneInfo(null, 0.0F);
        }
        MLSceneDetection result = new MLSceneDetection(0,
                sceneInfoArray);

        // The native status code is not checked here; it travels to the caller inside the parcel.
        int resultCode = jni.detect(imageData, result);
        Logger.error(TAG, "detect|result!");
        // One report is sent per detected frame, using the event that configureReporter just
        // built.
        reporter.report(reportHandle);
        int sceneNum = result.getSceneCount();
        MLSceneDetection.SceneInfo[] sceneInfoArrayOri = result.getSceneInfo();
        // Every entry of the returned array is copied, whatever sceneNum says; the count travels
        // separately as the parcel's first field.
        ScdParcel.SceneInfo[] sceneInfoArrayParcel
                = new ScdParcel.SceneInfo[sceneInfoArrayOri.length];
        for (int i = 0; i < sceneInfoArrayOri.length; i++) {
            sceneInfoArrayParcel[i] = new ScdParcel.SceneInfo(sceneInfoArrayOri[i].getResult(),
                    sceneInfoArrayOri[i].getConfidence());
        }
        ScdParcel scdParcel = new ScdParcel(sceneNum, sceneInfoArrayParcel, resultCode);
        // A successful detection always returns a list with exactly one parcel.
        List<ScdParcel> scdParcelList = new ArrayList<>();
        scdParcelList.add(scdParcel);
        return scdParcelList;
    }

    /**
     * Automatic resource recovery and service destruction
     */
    @KeepOriginal
    @Override
    public void destroy() throws RemoteException {
        ReportManager.getInstance().unregisterModule("MLKitSceneDetection");
        Logger.info(TAG, "destroyInstance...");
        // This frees the native object and resets the stored handle to 0, so initialize must be
        // called again before detect.
        jni.destroyInstance();
    }
}
