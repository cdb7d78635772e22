/*
 * Shows a camera screen for product visual search. onCreate builds a remote search analyzer, a
 * local frame analyzer and a camera from a registered config, and a shutter press or album pick
 * becomes one screen-width bitmap in frameBitmap. showProductImage displays that bitmap and calls
 * detectObjects, which filters the detected boxes and passes the selected one to searchObject to
 * crop and search through a ProductSearchTask. Results go through showResults to the config's
 * product fragment and are held in pendingResults while paused until onResume replays them.
 * productLayout's visibility decides whether Back returns to the live camera, and a network
 * receiver toggles an error layout.
 */
package com.huawei.hms.mlplugin.productvisionsearch.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.mlplugin.productvisionsearch.DialogCallback;
import com.huawei.hms.mlplugin.productvisionsearch.LoadingDialogFragment;
import com.huawei.hms.mlplugin.productvisionsearch.MLProductVisionSearchCapture;
import com.huawei.hms.mlplugin.productvisionsearch.ProductSearchConfig;
import com.huawei.hms.mlplugin.productvisionsearch.ProductSearchTask;
import com.huawei.hms.mlplugin.productvisionsearch.R;
import com.huawei.hms.mlplugin.productvisionsearch.receiver.NetWorkReceiver;
import com.huawei.hms.mlplugin.productvisionsearch.view.CustomerImageView;
import com.huawei.hms.mlplugin.productvisionsearch.view.CustomerTextureView;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzerSetting;

import util.AreaComparator;
import util.BlockTouchListener;
import util.ConfigRegistry;
import util.ImageUtil;
import util.LoadingDialogUtil;
import util.Logger;
import util.ScoreComparator;
import util.ScreenUtil;
import util.TextureTouchListener;

import detection.DetectedObject;
import detection.FrameAnalyzer;
import detection.FrameAnalyzerSetting;

import factory.AnalyzerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import camera.CameraConfig;
import camera.CameraManager;

/**
 * The activity is itself the click, preview-size, surface-texture and network-state listener;
 * onCreate hands it to the buttons, the camera manager and the receiver's constructor, and
 * restoreCamera hands it to the texture view.
 */
public class TakePhotoActivity extends AppCompatActivity implements View.OnClickListener,
    CameraManager.PreviewSizeListener, TextureView.SurfaceTextureListener, NetWorkReceiver.NetStateListener {

    private static final String TAG = "ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_TakePhotoActivity";

    public ImageButton takePhotoButton;

    public ImageButton albumButton;

    public CustomerTextureView textureView;

    public CustomerImageView productImageView;

    public RelativeLayout productLayout;

    public RelativeLayout netErrorLayout;

    public View scannerView;

    public AnimationSet scanAnimation;

    /**
     * Set by onSurfaceTextureAvailable and cleared by onSurfaceTextureDestroyed; restoreCamera
     * opens the camera at once only while this is true, otherwise it waits for the texture
     * callback.
     */
    public boolean surfaceReady = false;

    public CameraManager cameraManager;

    public MLRemoteProductVisionSearchAnalyzer analyzer;

    public FrameAnalyzer frameAnalyzer;

    public ProductSearchTask searchTask;

    /**
     * Boxes left after detectObjects filters by type, overlap and count, so it holds at most
     * three; this order is the one passed to productImageView.showObjects.
     */
    public List<DetectedObject> detectedObjects;

    /**
     * Set once detectObjects has run; while false, searchObject shows the shared loading overlay,
     * showResults dismisses it, and showDetectResult skips drawing boxes.
     */
    public boolean detectionDone;

    /**
     * Index into detectedObjects of the box being searched; the dot listener compares it with the
     * view's selection so tapping the current box starts no new search.
     */
    public int selectedIndex;

    /**
     * The screen-width image that display, detection and cropping all use; scaleBitmap also writes
     * it when it rescales.
     */
    public Bitmap frameBitmap;

    /**
     * Name of the config read from the intent extra; onDestroy removes this key from
     * ConfigRegistry, so the registered config lives only as long as this activity.
     */
    public Object configKey;

    /**
     * Usable screen area in pixels computed in onCreate, or (0, 0) if reading the real display
     * size failed. Its width sets the scaled bitmap width and its height is used to centre the
     * product image.
     */
    public Point screenSize;

    /**
     * Time of the last accepted click; onClick ignores clicks less than 1000 ms after it.
     */
    public long lastClickTime = 0;

    /**
     * Starts true so results arriving before the first onResume are queued rather than shown.
     */
    public boolean paused = true;

    /**
     * Latest result list received while paused; resultPending tells onResume to replay it through
     * showResults.
     */
    public List pendingResults;

    public boolean resultPending = false;

    /**
     * While true, showResults no longer passes results to the product fragment; the search success
     * callback sets it through setResultsDisplayed.
     */
    public boolean resultsDisplayed = false;

    /**
     * Set when onCreate ends early, so onDestroy skips teardown of objects that were never created
     * or registered.
     */
    public boolean finishing = false;

    public MLProductVisionSearchCapture.AbstractProductFragment productFragment;

    public LoadingDialogFragment loadingDialog;

    public long lastEventTime = 0;

    public NetWorkReceiver netReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays true unless every step below succeeds; a missing intent, an unreadable extra or an
        // unregistered config leads to finish() before any view is wired.
        boolean finished = true;
        ImageUtil.setFullScreen(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.ml_pvs_activity_take_photo);
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "Intent Is Null !!!");
        } else {
            String configName = null;
            boolean extraRead = true;
            // A failure reading the extra is logged and skips the config lookup, so the activity
            // finishes.
            try {
                configName = getIntent().getStringExtra("mlkit.productvisionsearch.config");
                configKey = configName;
            } catch (Exception e) {
                Logger.warn(TAG, "The Extra Is Illegal");
                extraRead = false;
            }
            if (extraRead) {
                ConfigRegistry registry = ConfigRegistry.Holder.INSTANCE;
                ProductSearchConfig config;
                // Unknown names leave config null, and a name registered with a null value ends
                // the same way, in finish().
                if (registry.settings.containsKey(configName)) {
                    config = registry.settings.get(configName);
                } else {
                    config = null;
                }
                if (config == null) {
                    Logger.warn(TAG, "Config Setting is Null,Please Check Your Params");
                } else {
                    // When the config region is 1001 the setting is built without setRegion; any
                    // other value is passed through. Border extraction is off in both branches.
                    MLRemoteProductVisionSearchAnalyzerSetting setting = config.getRegion() == 1001
                        ? new MLRemoteProductVisionSearchAnalyzerSetting.Factory().setBorderExtract(false)
                            .setLargestNumOfReturns(config.getLargestNumOfReturns())
                            .setProductSetId(config.getProductSetId()).create()
                        : new MLRemoteProductVisionSearchAnalyzerSetting.Factory().setBorderExtract(false)
                            .setLargestNumOfReturns(config.getLargestNumOfReturns())
                            .setProductSetId(config.getProductSetId())
                            .setRegion(config.getRegion()).create();
                    analyzer = AnalyzerFactory.getInstance().createProductVisionSearchAnalyzer(setting);

                    // The local analyzer is asked for multiple results with classification;
                    // detectObjects later reads getType() of each result to drop types 5 and 6.
                    FrameAnalyzerSetting analyzerSetting = new FrameAnalyzerSetting.Builder().setAnalyzerType(0)
                        .enableMultipleResults().enableClassification().build();
                    frameAnalyzer = AnalyzerFactory.getInstance().createFrameAnalyzer(analyzerSetting);
                    ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(info);
                    // total memory in MB
                    long totalMem = info.totalMem / 1024 / 1024;
                    // Devices under 1500 MB get a 960x540 preview, others 1920x1080; e.g. 2 GB of
                    // RAM is 2048 MB and selects 1920x1080. Rotation is 0 on naturally landscape
                    // devices and 90 otherwise.
                    if (totalMem < 1500) {
                        CameraConfig cameraConfig = new CameraConfig.Builder().setPreviewSize(new Point(960, 540))
                            .setFrontFacing(false).setRotation(ImageUtil.isNaturalLandscape(this) ? 0 : 90).build();
                        cameraManager = new CameraManager(this.getApplicationContext(), cameraConfig);
                    } else {
                        CameraConfig cameraConfig = new CameraConfig.Builder().setPreviewSize(new Point(1920, 1080))
                            .setFrontFacing(false).setRotation(ImageUtil.isNaturalLandscape(this) ? 0 : 90).build();
                        cameraManager = new CameraManager(this.getApplicationContext(), cameraConfig);
                    }

                    // usable screen size, without the navigation bar
                    boolean landscape =
                        getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point size;
                    try {
                        Point realSize = new Point();
                        // getRealSize is looked up by reflection; each of the three reflection
                        // failures caught below leaves the size at (0, 0).
                        Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
                        // In landscape the width is the real width minus the status bar and the
                        // height comes from the display metrics; in portrait the width comes from
                        // the metrics and the height is the real height. E.g. a landscape real
                        // width of 2340 with an 80 px status bar gives 2260.
                        int width = landscape ? realSize.x - statusBarHeight : displayMetrics.widthPixels;
                        int height = landscape ? displayMetrics.heightPixels : realSize.y;
                        if (ScreenUtil.hasNavigationBar(this)) {
                            // A missing navigation_bar_height resource yields id 0 and is treated
                            // as a zero-height bar; the bar comes off the width in landscape and
                            // the height in portrait, e.g. a 120 px bar turns 2260 into 2140.
                            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                            int navigationBarHeight =
                                resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
                            if (landscape) {
                                width -= navigationBarHeight;
                            } else {
                                height -= navigationBarHeight;
                            }
                        }
                        size = new Point(width, height);
                    } catch (IllegalAccessException e) {
                        Logger.warn("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ScreenUtil", "Get ScreenSize Fail");
                        size = new Point(0, 0);
                    } catch (InvocationTargetException e) {
                        Logger.warn("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ScreenUtil", "Get ScreenSize Failed");
                        size = new Point(0, 0);
                    } catch (NoSuchMethodException e) {
                        Logger.warn("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ScreenUtil", "Get ScreenSize Fail");
                        size = new Point(0, 0);
                    }
                    screenSize = size;
                    netReceiver = new NetWorkReceiver(this);
                    productFragment = config.getProductFragment();
                    finished = false;
                }
            }
        }
        if (finished) {
            // finish() returns before any findViewById or registerReceiver call, which is why
            // onDestroy checks finishing.
            finishing = true;
            finish();
            return;
        }

        takePhotoButton = findViewById(R.id.ml_pvs_img_bt_take_photo);
        albumButton = findViewById(R.id.ml_pvs_img_bt_album);
        textureView = findViewById(R.id.ml_pvs_texture_view);
        productImageView = findViewById(R.id.ml_pvs_img_product);
        productLayout = findViewById(R.id.mv_pvs_rl_product);
        scannerView = findViewById(R.id.ml_pvs_scanner);
        netErrorLayout = findViewById(R.id.ml_pvs_rl_net_error);
        // The loading dialog shares the config's product fragment, and its callback is built
        // around this activity.
        loadingDialog = new LoadingDialogFragment(TAG);
        loadingDialog.productFragment = productFragment;
        scanAnimation = new AnimationSet(true);
        takePhotoButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        netErrorLayout.setOnClickListener(this);
        findViewById(R.id.ml_pvs_img_back).setOnClickListener(this);
        findViewById(R.id.ml_pvs_img_close).setOnClickListener(this);
        // Lets the camera manager call setPreviewSize, which fits the texture view to screenSize.
        cameraManager.setPreviewListener(this);
        textureView.setOnTouchListener(new TextureTouchListener(this));
        productImageView.setOnDotClickListener(dotClickListener);
        productLayout.setOnTouchListener(new BlockTouchListener());
        loadingDialog.dialogCallback = new DialogCallback(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(netReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An activity finished from onCreate never created the camera, analyzers or views and
        // never registered the receiver, and unregisterReceiver throws for a receiver that was
        // never registered.
        if (finishing) {
            return;
        }
        // Each resource is stopped, then nulled; a stop failure is only logged so the rest of
        // teardown still runs.
        if (null != cameraManager) {
            cameraManager.release();
            cameraManager = null;
        }
        if (null != frameAnalyzer) {
            try {
                frameAnalyzer.stop();
            } catch (IOException e) {
                Logger.warn(TAG, "IOException = " + e.getMessage());
            }
            frameAnalyzer = null;
        }
        if (null != analyzer) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                Logger.warn(TAG, "IOException = " + e.getMessage());
            }
            analyzer = null;
        }
        if (null != scannerView) {
            scannerView.clearAnimation();
        }

        // Clearing the task's callback and fragment drops its links to this activity while a
        // search may still be in flight.
        if (null != searchTask) {
            searchTask.callback = null;
            searchTask.fragment = null;
        }
        LoadingDialogUtil.Holder.INSTANCE.dismissLoading(TAG);
        productImageView.clear();
        // Removes the config registered under the intent's name, so a later lookup of the same
        // name finds nothing.
        ConfigRegistry.Holder.INSTANCE.settings.remove(configKey);
        unregisterReceiver(netReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause");
        // Marks the activity paused so showResults queues incoming results; the camera is closed
        // here and reopened by onResume through restoreCamera.
        paused = true;
        if (cameraManager != null) {
            cameraManager.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        paused = false;
        // Replays results that arrived while paused, then reopens the camera only when no captured
        // image is on screen.
        if (resultPending) {
            showResults(pendingResults);
            resultPending = false;
        }
        if (productLayout.getVisibility() != View.VISIBLE) {
            restoreCamera();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.info(TAG, "onSurfaceTextureAvailable");
        // The surface now exists, so the camera can be attached; restoreCamera relies on this
        // callback when the surface was not yet ready.
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.info(TAG, "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.info(TAG, "onSurfaceTextureDestroyed");
        // Clearing the flag makes the next restoreCamera wait for onSurfaceTextureAvailable
        // instead of opening on a destroyed surface.
        surfaceReady = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void setPreviewSize(Point point) {
        // Called by the camera manager with the chosen preview size; the texture view fits it to
        // the usable screen area.
        this.textureView.adjustPreviewSize(point, screenSize.x, screenSize.y);
    }

    @Override
    public void onNetDisconnected() {
        Logger.info(TAG, "Net Disconnect");
        netErrorLayout.setVisibility(View.VISIBLE);
        TextView netMessage = findViewById(R.id.ml_pvs_tv_net_tips);
        netMessage.setText(getResources().getString(R.string.ml_pvs_net_disconnected));
    }

    @Override
    public void onNetConnected() {
        Logger.info(TAG, "Net connected");
        netErrorLayout.setVisibility(View.GONE);
        // Detection reruns only when a captured image is showing and the loading dialog is absent
        // or hidden; this covers a capture made while offline, because showProductImage skips
        // detection while the error layout is visible.
        if (productLayout.getVisibility() == View.VISIBLE && (loadingDialog == null || loadingDialog.getDialog() == null
            || !loadingDialog.getDialog().isShowing())) {
            detectObjects();
        }
    }

    @Override
    public void onBackPressed() {
        // With an image on screen, Back discards it, cancels any showing dialog, detaches the
        // running search and returns to the live camera; otherwise it leaves the activity.
        if (productLayout.getVisibility() == View.VISIBLE) {
            productImageView.clear();
            productLayout.setVisibility(View.GONE);
            if (loadingDialog != null && null != loadingDialog.getDialog() && loadingDialog.getDialog().isShowing()) {
                // The dialog is marked cancelled before it is dismissed; dismissAllowingStateLoss
                // avoids the exception a plain dismiss raises after state has been saved.
                loadingDialog.cancelled = true;
                loadingDialog.dismissAllowingStateLoss();
            }
            if (null != searchTask) {
                searchTask.callback = null;
                searchTask.fragment = null;
            }
            restoreCamera();
            hideScanner();
            LoadingDialogUtil.Holder.INSTANCE.dismissLoading(TAG);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1000 ms of the last accepted one are dropped; e.g. a click at 1500 ms
        // after one accepted at 800 ms is ignored.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.ml_pvs_img_bt_album) {
            // Album and shutter are ignored while a captured image is shown.
            if (productLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 1000 is the one onActivityResult checks for.
            startActivityForResult(intent, 1000);
        } else if (v.getId() == R.id.ml_pvs_img_bt_take_photo) {
            if (productLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            // Stopping the preview first holds the texture on the current frame before it is read.
            cameraManager.stopPreview();
            Bitmap source = textureView.getBitmap();
            Point size = screenSize;
            int width = size.x;
            int height = size.y;
            int textureWidth = textureView.getWidth();
            int textureHeight = textureView.getHeight();
            // The texture bitmap is scaled to the view's size and then cut to the screenSize
            // rectangle; in right-to-left layouts the cut is taken from the right edge, e.g. a
            // 1200 px wide view with a 1080 px screen width starts the cut at x = 120.
            Bitmap bitmap = Bitmap.createScaledBitmap(source, textureWidth, textureHeight, false);
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            Bitmap result = layoutDirection == View.LAYOUT_DIRECTION_RTL ? Bitmap.createBitmap(bitmap, textureWidth - width,
                0, width, height) : Bitmap.createBitmap(bitmap, 0, 0, width, height);
            source.recycle();
            bitmap.recycle();
            // scaleBitmap brings the frame to the screen width before showProductImage displays it
            // and starts detection.
            frameBitmap = scaleBitmap(result);

            showProductImage();
        } else if (v.getId() == R.id.ml_pvs_img_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ml_pvs_rl_net_error) {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (v.getId() == R.id.ml_pvs_img_close) {
            finish();
        } else {
            Logger.info(TAG, "Error Click");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album request (1000) is handled, and a cancelled pick is ignored.
        if (requestCode != 1000 || resultCode == RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            Logger.warn(TAG, "onActivityResult Is Null");
        } else {
            Uri albumUri = data.getData();
            String albumPath = ImageUtil.getPathFromUri(this, albumUri);
            // The EXIF orientation tag maps to a rotation of 90, 180 or 270 degrees; a missing
            // tag, an unreadable file or any other orientation leaves 0.
            int degree = 0;
            ExifInterface exifInterface;
            try {
                exifInterface = new ExifInterface(albumPath);
            } catch (IOException e) {
                Logger.error("ML_PRODUCT_VISUAL_SEARCH_PULGIN_SDK_ImageUtil", "Cannot Read Exif" + e);
                exifInterface = null;
            }
            if (exifInterface != null) {
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                if (orientation != -1) {
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        degree = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        degree = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        degree = 270;
                    }
                }
            }
            Logger.warn(TAG, "Image Degree : " + degree);
            String filePath = ImageUtil.getPathFromUri(this, albumUri);

            float maxWidth = screenSize.x;
            float maxHeight = screenSize.y;
            Bitmap bitmap;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this decode only fills opts with the image dimensions
            // and allocates no pixels.
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            opts.inJustDecodeBounds = false;
            int w = opts.outWidth;
            int h = opts.outHeight;
            int inSampleSize = 0;
            // For images rotated by 90 or 270 the limits are swapped, because the stored width
            // becomes the displayed height.
            if (degree == 90 || degree == 270) {
                float temp = maxHeight;
                maxHeight = maxWidth;
                maxWidth = temp;
            }
            // inSampleSize is the integer ratio of the oversized side to its limit, falling back
            // to 1. E.g. a 3000x4000 image against a 1080x2160 limit gives 3000 / 1080 = 2; a 4000
            // wide image rotated 90, with limits swapped to 2160x1080, gives 1.
            if (w > maxWidth) {
                inSampleSize = (int)(w / maxWidth);
            } else if (w < h) {
                if (h > maxHeight) {
                    inSampleSize = (int)(h / maxHeight);
                }
            }
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            opts.inSampleSize = inSampleSize;

            // compress, retrying with lower quality while the result is too large
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            // The first pass uses quality 50; while the output exceeds 150 KB (153600 bytes) it is
            // redone at 90, then 80 and so on, and after the pass at 10 compressQuality reaches 0
            // and the loop ends even if the output is still too large.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            int compressQuality = 90;
            while (outputStream.size() > 1024 * 150) {
                if (compressQuality <= 0) {
                    break;
                }
                outputStream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
                compressQuality -= 10;
            }
            byte[] imageByte = outputStream.toByteArray();
            Bitmap compressed = null;
            // Decoding the JPEG bytes back gives a bitmap matching what was compressed.
            if (imageByte != null) {
                compressed = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
            }

            // rotate by exif
            if (degree != 0 && compressed != null) {
                Matrix matrix = new Matrix();
                // Rotates about the centre with filtering; createBitmap applies the matrix, so
                // width and height trade places for 90 and 270.
                matrix.setRotate(degree, ((float)compressed.getWidth() / 2), ((float)compressed.getHeight() / 2));
                Bitmap rotated = Bitmap.createBitmap(compressed, 0, 0, compressed.getWidth(), compressed.getHeight(), matrix,
                    true);
                compressed.recycle();
                compressed = rotated;
            }
            // From here the album path joins the shutter path: scale to screen width, then show
            // and detect.
            frameBitmap = scaleBitmap(compressed);
            showProductImage();
        }
    }

    /**
     * If opening fails the error is logged and neither preview nor focus starts; the camera stays
     * closed until the next restoreCamera.
     */
    public final void openCamera() {
        try {
            cameraManager.open(textureView);
        } catch (IOException e) {
            Logger.error(TAG, "openCamera failed: " + e.getMessage());
            return;
        }
        cameraManager.startPreview();
        cameraManager.startFocus(1000);
    }

    /**
     * Starts a new search only when the tapped dot changes the view's selected index, so repeated
     * taps on the current box are ignored.
     */
    public CustomerImageView.OnDotClickListener dotClickListener = new CustomerImageView.OnDotClickListener() {
        @Override
        public void onDotClick(DetectedObject object) {
            int selected = productImageView.getSelectedIndex();
            if (selected != selectedIndex) {
                selectedIndex = selected;
                searchObject(object);
            }
        }

    };

    public final void searchObject(DetectedObject object) {
        // The shared loading overlay is shown only before detection has completed; its cancel
        // listener finishes the activity and its skip listener only logs.
        if (!detectionDone) {
            LoadingDialogUtil.Holder.INSTANCE.showLoading(this, TAG, new LoadingDialogActivity.SkipListener() {
                @Override
                public void onSkip(int type) {
                    Logger.warn(TAG, "OnSkip,Type=" + type);
                }
            }, new LoadingDialogActivity.CancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        Rect box = object.getBorder();
        Bitmap image = frameBitmap;
        // The box is clamped to the bitmap: a negative left or top becomes 0, and width or height
        // is cut where it runs past the right or bottom edge. E.g. on a 1080 wide bitmap a box
        // from x 900 to 1200 keeps left 900 and its width drops from 300 to 180.
        int left = Math.max(box.left, 0);
        int top = Math.max(box.top, 0);
        int width = box.right - box.left;
        int height = box.bottom - box.top;
        width = left + width > image.getWidth() ? image.getWidth() - left : width;
        height = top + height > image.getHeight() ? image.getHeight() - top : height;

        Bitmap bitmap = Bitmap.createBitmap(image, left, top, width, height);

        com.huawei.hms.mlsdk.common.MLFrame frame = new com.huawei.hms.mlsdk.common.MLFrame.Creator()
            .setBitmap(bitmap).create();
        // Detaching the previous task's callback and fragment before replacing it leaves only the
        // newest task holding this activity's callback.
        if (null != searchTask) {
            searchTask.callback = null;
            searchTask.fragment = null;
        }

        searchTask = new ProductSearchTask();
        searchTask.fragment = productFragment;
        searchTask.callback = new ProductSearchTask.Callback() {
            @Override
            public void onSuccess(List result) {
                showResults(result);
                setResultsDisplayed(TakePhotoActivity.this, true);
            }

            @Override
            public void onError(final Exception e) {
                // The fragment's onError is posted to the UI thread through runOnUiThread,
                // whatever thread delivered the error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productFragment.onError(e);
                    }
                });
                Logger.warn(TAG, "Exception thrown : " + e.toString());
            }
        };
        searchTask.search(analyzer, frame);
    }

    /**
     * Scales to the screenSize width keeping the aspect ratio, unless the width already matches
     * within 1e-7. The rescaled bitmap is also stored in frameBitmap and the input is recycled, so
     * callers must not reuse the argument. E.g. 2160x3840 at screen width 1080 gives 1080 / 2160 *
     * 3840 = 1920 high.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap result = bitmap;
        float width = screenSize.x;
        if (Math.abs(bitmap.getWidth() - width) > 1e-7) {
            float height = width / bitmap.getWidth() * bitmap.getHeight();
            result = frameBitmap = Bitmap.createScaledBitmap(bitmap, (int)width, (int)height, false);
            bitmap.recycle();
        }
        return result;
    }

    public final void detectObjects() {
        // Clearing the set first keeps repeated calls from stacking translate and alpha
        // animations.
        scanAnimation.getAnimations().clear();
        // The scanner line sweeps the image's vertical span, which starts at the same centred
        // offset showProductImage uses, shifted up by 60 dp; type 0 is Animation.ABSOLUTE, so
        // values are pixels. E.g. screen height 2160 and image height 1440 run from 360 to 1800,
        // each minus 60 dp.
        int bitmapStartHeight = (screenSize.y - frameBitmap.getHeight()) / 2;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0f, 0, 0f, 0,
            bitmapStartHeight - ScreenUtil.dpToPx(60f), 0,
            bitmapStartHeight + frameBitmap.getHeight() - ScreenUtil.dpToPx(60f));
        // Duration scales with the image height against 5000 ms for a full screen and never drops
        // below 3000 ms; e.g. 1440 of 2160 gives 3333 ms, while 1080 of 2160 gives 2500 and is
        // raised to 3000.
        long duration = 5000 * frameBitmap.getHeight() / screenSize.y;
        duration = duration < 3000 ? 3000 : duration;
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.addAnimation(translateAnimation);
        scanAnimation.addAnimation(alphaAnimation);
        scannerView.setVisibility(View.VISIBLE);
        scannerView.startAnimation(scanAnimation);
        com.huawei.hms.mlsdk.common.MLFrame frame = com.huawei.hms.mlsdk.common.MLFrame.fromBitmap(frameBitmap);
        // analyseFrame returns its result within this call, and the result is copied into a
        // mutable list so the filters below can remove entries.
        SparseArray<DetectedObject> objects = frameAnalyzer.analyseFrame(frame);
        detectedObjects = new ArrayList<>();
        for (int index = 0, size = objects.size(); index < size; index++) {
            detectedObjects.add(objects.get(index));
        }

        // drop objects of type 5 or 6
        List<DetectedObject> filterObject = detectedObjects;
        Iterator<DetectedObject> iterator = filterObject.iterator();
        while (iterator.hasNext()) {
            DetectedObject object = iterator.next();
            if (object.getType() == 5 || object.getType() == 6) {
                iterator.remove();
            }
        }

        // of two boxes overlapping by more than half of the smaller one, drop the smaller one
        List<DetectedObject> toRemove = new ArrayList<>();
        int objectNum = filterObject.size();
        int j;
        for (int i = 0; i < objectNum; i++) {
            for (j = i + 1; j < objectNum; j++) {
                DetectedObject firstObject = filterObject.get(i);
                DetectedObject secondObject = filterObject.get(j);
                Rect firstRect = firstObject.getBorder();
                Rect secondRect = secondObject.getBorder();

                // The first box is the candidate unless it is strictly larger, so on equal areas
                // the first is dropped; it goes only if the intersection exceeds half its own
                // area. E.g. a 50x50 box inside a 100x100 box overlaps 2500 > 1250, so the small
                // box goes.
                DetectedObject remove = firstObject;
                if (ImageUtil.getArea(firstRect) > ImageUtil.getArea(secondRect)) {
                    remove = secondObject;
                }

                Rect overRect = new Rect();
                boolean isIntersect = overRect.setIntersect(firstRect, secondRect);
                if (!isIntersect || ImageUtil.getArea(overRect) <= (ImageUtil.getArea(remove.getBorder()) / 2)) {
                    remove = null;
                }
                if (remove != null) {
                    toRemove.add(remove);
                }
            }
        }

        // Pairs are compared against the unmodified list, so one box may be added to toRemove
        // several times; removeAll drops every element equal to any entry, so the repeats change
        // nothing.
        if (toRemove.size() > 0) {
            filterObject.removeAll(toRemove);
        }

        // More than three boxes are cut to three: the first two in AreaComparator order plus the
        // first of the remainder in ScoreComparator order. Sorting the subList reorders the tail
        // of filterObject in place.
        if (filterObject.size() > 3) {
            List<DetectedObject> ans = new ArrayList<>();
            Collections.sort(filterObject, new AreaComparator());
            if (filterObject.size() > 3) {
                ans.addAll(filterObject.subList(0, 2));
                List<DetectedObject> tempList = filterObject.subList(2, filterObject.size());
                Collections.sort(tempList, new ScoreComparator());
                ans.add(tempList.get(0));
            } else {
                ans.addAll(filterObject);
            }
            detectedObjects = ans;
        } else {
            detectedObjects = filterObject;
        }


        Logger.info(TAG, "OM Detect Size = " + objects.size());
        // Setting detectionDone here keeps later searchObject calls from showing the loading
        // overlay, and the index that showObjects returns picks the box searched first.
        detectionDone = true;
        selectedIndex = productImageView.showObjects(frameBitmap, detectedObjects);
        // With nothing detected an empty list goes straight to showResults, so the fragment still
        // gets onResult.
        if (detectedObjects.isEmpty()) {
            List result = new ArrayList<>();
            showResults(result);
        } else {
            searchObject(detectedObjects.get(selectedIndex));
        }
    }

    /**
     * Does nothing if onCreate built no camera manager; otherwise it opens now or registers this
     * activity as the surface listener, whose onSurfaceTextureAvailable opens the camera later.
     */
    public final void restoreCamera() {
        if (cameraManager != null) {
            if (surfaceReady) {
                openCamera();
            } else {
                textureView.setSurfaceTextureListener(this);
            }
        }
    }

    public final void showResults(final List results) {
        // Before detection completes the shared loading overlay is dismissed here. While paused
        // the list is only stored for onResume; otherwise the scanner stops, the result dialog
        // shows, and a null list reaches the fragment as an empty one.
        if (!detectionDone) {
            LoadingDialogUtil.Holder.INSTANCE.dismissLoading(TAG);
        }
        if (paused) {
            pendingResults = results;
            resultPending = true;
            return;
        }
        hideScanner();
        showDetectResult();
        if (!resultsDisplayed) {
            productFragment.onResult(results == null ? new ArrayList() : results);
        }
    }

    public final void showDetectResult() {
        // Redraws the boxes with the current selection once detection has run; while paused it
        // only flags a pending result.
        if (detectionDone) {
            productImageView.updateObjects(detectedObjects, frameBitmap, selectedIndex);
        }
        if (paused) {
            resultPending = true;
            if (!detectionDone) {
                LoadingDialogUtil.Holder.INSTANCE.dismissLoading(TAG);
            }
            return;
        }
        // The result dialog is shown with showNow only if it is not already showing, so repeated
        // results reuse one dialog.
        if (loadingDialog.getDialog() == null || !loadingDialog.getDialog().isShowing()) {
            loadingDialog.dialogStatus = LoadingDialogFragment.STATUS_RESULT;
            loadingDialog.showNow(getSupportFragmentManager(), TAG);
        }
        if (!detectionDone) {
            LoadingDialogUtil.Holder.INSTANCE.dismissLoading(TAG);
        }
    }

    public final void showProductImage() {
        productImageView.clear();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)productImageView.getLayoutParams();
        // Centres the image vertically by setting its top margin to half the leftover height, e.g.
        // (2160 - 1440) / 2 = 360.
        int top = (screenSize.y - frameBitmap.getHeight()) / 2;
        layoutParams.topMargin = top;
        productImageView.setLayoutParams(layoutParams);
        productImageView.setImage(frameBitmap);
        productLayout.setVisibility(View.VISIBLE);
        // Detection is skipped while the network error layout is visible; onNetConnected starts it
        // once the connection returns.
        if (netErrorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        detectObjects();
    }

    public final void hideScanner() {
        scannerView.clearAnimation();
        scannerView.setVisibility(View.GONE);
    }

    /**
     * These static setters and accessors take the activity explicitly; each setter stores its
     * argument and returns it unchanged.
     */
    public static boolean setDetectionDone(TakePhotoActivity activity, boolean detectionDone) {
        activity.detectionDone = detectionDone;
        return detectionDone;
    }

    public static boolean setResultsDisplayed(TakePhotoActivity activity, boolean resultsDisplayed) {
        activity.resultsDisplayed = resultsDisplayed;
        return resultsDisplayed;
    }

    public static RelativeLayout getProductLayout(TakePhotoActivity activity) {
        return activity.productLayout;
    }

    public static void hideScannerOf(TakePhotoActivity activity) {
        activity.hideScanner();
    }
}
