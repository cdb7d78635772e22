/*
 * Lets the user pick a device image and sends it to CropCutActivity with the width and height this
 * screen was given, then returns the crop result to its caller. The storage permission must be
 * held before loading starts, either at once in onCreate or later in onRequestPermissionsResult.
 * initViews must run before LoadImagesTask is queued, because loadImages clears and refills the
 * images list that initViews creates. loadImages groups MediaStore images into folders with an
 * "All Image" folder first, and setupImageList shows them in a four-column grid headed by a camera
 * tile.
 */
package com.solletor.banner.pickimage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CropCutActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import databinding.ActivityPickImagesBinding;

import o4.ActionTextClickListener;
import o4.FabClickListener;
import o4.FolderSelectListener;
import o4.ImageSelectListener;
import o4.LoadImagesTask;
import o4.PickImagesCloseListener;

import p4.FolderAdapter;
import p4.ImageAdapter;

import q4.ImageFolder;
import q4.ImageItem;

import utils.ImagePicker;

import ads.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PickImagesActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    // reading other apps' images: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before
    public static final String STORAGE_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * cameraIcons and cameraLabels are parallel arrays, and each index becomes one tile at the
     * front of the grid, so both must keep the same length.
     */
    public final int[] cameraIcons = {R.drawable.ic_camera_white};
    public final String[] cameraLabels = {"Camera"};
    public int width, height; // size passed on to the crop screen
    public ActivityPickImagesBinding binding;
    public ImagePicker progressDialog;
    public RecyclerView imageRecycler, folderRecycler;
    public FolderAdapter folderAdapter;
    public FloatingActionButton fab;
    public ArrayList<ImageItem> images;
    public ArrayList<ImageFolder> folders;
    public ImageAdapter imageAdapter;
    public TextView actionText;
    /**
     * Must be set before a request-122 result arrives, because onActivityResult queries it for the
     * file path.
     */
    public Uri imageUri = null;
    /**
     * Created in onCreate; image loading runs on it instead of the main thread, and it is shut
     * down in onDestroy.
     */
    public ExecutorService executor;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public Handler handler;


    /**
     * Receives the crop screen's result. On RESULT_OK with extras, it adds this screen's HEIGHT
     * and WIDTH to the returned bundle, which still holds IMG_PATH, passes it to the caller and
     * finishes. Cancelled or extra-less results leave this screen open.
     */
    public final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data = result.getData();
                if (result.getResultCode() == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String postBackground = bundle.getString("IMG_PATH");
                            bundle.putInt("HEIGHT", height);
                            bundle.putInt("WIDTH", width);

                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When screen capture is not allowed, FLAG_SECURE blocks screenshots and hides the window
        // content from recordings.
        if(!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_images);

        // Without extras, width and height stay 0 and are forwarded as 0 to the crop screen.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            height = bundle.getInt("HEIGHT");
            width = bundle.getInt("WIDTH");
        }
        // A single thread means loads queued from onCreate and from the permission callback run
        // one after another, never in parallel.
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());

        progressDialog = new ImagePicker(this);
        boolean checkPermission;
        if (ContextCompat.checkSelfPermission(PickImagesActivity.this,
                STORAGE_PERMISSION) !=
                PackageManager.PERMISSION_GRANTED) {

            // Request code 100 is the value onRequestPermissionsResult checks before it resumes
            // loading.
            ActivityCompat.requestPermissions(PickImagesActivity.this, new String[]{
                    STORAGE_PERMISSION
            }, 100);
            checkPermission = false;
        } else
            checkPermission = true;

        // When permission is missing nothing is loaded here, and the views stay uninitialised
        // until the grant arrives.
        if (checkPermission) {
            progressDialog.show("Please wait.");
            initViews();
            executor.execute(new LoadImagesTask(this, 0));
        }
        // The banner loads whether or not permission was granted.
        AdManager.loadBanner(binding.adContainer,
                getString(R.string.LIVE_ADMOB_BANNER_ONE),
                getString(R.string.FB_BANNER_ONE));
    }


    /**
     * Builds the image and folder lists from MediaStore without touching any view. It expects
     * initViews to have created images already, since it clears and refills that list.
     */
    public final void loadImages() {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };

        // With no selection and DATE_ADDED ascending, every external image comes back oldest
        // first.
        Cursor imageCursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED
        );

        ArrayList<ImageItem> imageList = new ArrayList<>();
        Map<String, ImageFolder> folderMap = new HashMap<>();

        if (imageCursor != null) {
            // walk from the newest image back to the oldest
            if (imageCursor.moveToLast()) {
                do {
                    // Column indexes are looked up again on each row, but they never change
                    // because the projection is fixed.
                    int idIndex = imageCursor.getColumnIndex(projection[0]);
                    int nameIndex = imageCursor.getColumnIndex(projection[1]);
                    int dataIndex = imageCursor.getColumnIndex(projection[2]);
                    int folderNameIndex = imageCursor.getColumnIndex(projection[3]);

                    long imageId = imageCursor.getLong(idIndex);
                    String imageName = imageCursor.getString(nameIndex);
                    String imagePath = imageCursor.getString(dataIndex);
                    String folderName = imageCursor.getString(folderNameIndex);

                    // Check if the image file exists
                    File imageFile = new File(imagePath);
                    // Rows whose DATA path no longer exists on disk are dropped, so such an entry
                    // never reaches the grid or any folder.
                    if (imageFile.exists()) {
                        ImageItem imageItem = new ImageItem(imageId, imageName, imagePath);
                        imageList.add(imageItem);

                        // Folders are keyed by bucket display name, so two directories that both
                        // show as Camera merge into one ImageFolder.
                        ImageFolder imageFolder = folderMap.get(folderName);
                        if (imageFolder == null) {
                            imageFolder = new ImageFolder(folderName);
                            folderMap.put(folderName, imageFolder);
                        }

                        imageFolder.images.add(imageItem);
                    }
                } while (imageCursor.moveToPrevious());
            }

            imageCursor.close();

            // HashMap order is unspecified, so folder order can change between runs; only the "All
            // Image" entry is pinned at index 0.
            ArrayList<ImageFolder> imageFolderList = new ArrayList<>(folderMap.values());
            ImageFolder allFolder = new ImageFolder("All Image");
            // The all-images folder shares the imageList object itself, newest first, instead of
            // holding a copy.
            allFolder.images = imageList;
            imageFolderList.add(0, allFolder);

            folders = imageFolderList;
            folderAdapter = new FolderAdapter(folders, new FolderSelectListener(this, 0));
            // images is cleared and refilled in place rather than replaced, so any adapter already
            // holding this list sees the new contents.
            images.clear();
            // If the query returns a null cursor, this block is skipped: folders and images keep
            // their contents and folderAdapter is not created.
            images.addAll(folders.get(0).images);
        }
    }


    public void initViews() {
        imageRecycler = binding.imageRecycler;
        folderRecycler = binding.folderRecycler;
        actionText = binding.actionText;
        ImageView close = binding.closeButton;
        fab = binding.fab;
        // Fresh empty lists are made on each call; loadImages depends on images already existing.
        images = new ArrayList<>();
        folders = new ArrayList<>();

        close.setOnClickListener(new PickImagesCloseListener(this, 0));
        actionText.setOnClickListener(new ActionTextClickListener(this, 0));
    }

    /**
     * Expects images to be filled already. The camera tiles are inserted at the front after the
     * adapter is attached, and the whole list is then reported as inserted; for example, 120
     * photos plus one tile gives notifyItemRangeInserted(0, 121).
     */
    public void setupImageList() {

        imageRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        imageAdapter = new ImageAdapter(getApplicationContext(), images);
        imageRecycler.setAdapter(imageAdapter);
        // the adapter keeps its select listener in a static field
        ImageAdapter.selectListener = new ImageSelectListener(this);
        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down shows the fab and scrolling up hides it; each call fires only
                // when the fab is not already in that state.
                if (dy > 0 && fab.getVisibility() != View.VISIBLE) fab.show();
                else if (dy < 0 && fab.getVisibility() == View.VISIBLE) fab.hide();
            }
        });
        fab.setOnClickListener(new FabClickListener(this, 0));
        for (int i = 0; i < cameraIcons.length; i++) {
            ImageItem overlays = new ImageItem();
            overlays.iconRes = cameraIcons[i];
            overlays.name = cameraLabels[i];
            images.add(i, overlays);
        }
        imageAdapter.notifyItemRangeInserted(0, images.size());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated for this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 122 only, the file path is read from imageUri's DATA column and sent to
        // the crop screen together with the target size.
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                try {
                    Bundle imgBundle = new Bundle();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    cursor.moveToFirst();
                    imgBundle.putString("IMG_PATH", cursor.getString(columnIndex));
                    cursor.close();
                    imgBundle.putInt("HEIGHT", height);
                    imgBundle.putInt("WIDTH", width);
                    Intent intent = new Intent(PickImagesActivity.this, CropCutActivity.class);
                    intent.putExtras(imgBundle);
                    // The crop result comes back through cropLauncher, not through this method.
                    cropLauncher.launch(intent, null);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    Toast.makeText(this, "The photo could not be opened.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        AdManager.destroyBanner(DigitalBanner.counter);
        // shutdown lets a running load finish but accepts no new tasks.
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant for request 100 starts loading; a denial leaves the screen with just the ad
        // and with initViews never run.
        if (requestCode == 100 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Follows the same order as onCreate, with views initialised before the load task is
            // queued, though here the task is built with 1 instead of 0.
            initViews();
            progressDialog.show("Please wait.");

            executor.execute(new LoadImagesTask(this, 1));
        }
    }


}
