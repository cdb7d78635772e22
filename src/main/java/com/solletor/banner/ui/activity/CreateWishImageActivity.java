/*
 * Lets the user compose a wish image over a banner. The screen has a large background image, a
 * horizontal strip of banners from the same category that grows page by page, and a MotionView
 * layer whose selected entity decides whether the sticker toolbar shows. The launching extras give
 * the category and the starting image. A parcelled BANNER_LIST seeds the strip at once; otherwise
 * loadBanners fetches pages whose items onImagesLoaded appends and, until one is selected, matches
 * against the opened image. Gallery and camera photos return through two result launchers and are
 * handed to showBitmap. Premium banners record pendingPremiumPosition and open a PremiumDialog; a
 * PremiumEvent on the bus then marks that item free, and an ExitEvent finishes the screen.
 */
package com.solletor.banner.ui.activity;

import bus.BusProvider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.csiw.motionview.mtion.MotionView;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.model.BannerListParser;
import com.solletor.banner.model.Images;
import com.solletor.banner.model.ImagesRes;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.pickimage.PickImagesActivity;
import com.google.gson.Gson;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityCreateWishImageBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import l4.ExitEvent;
import l4.PremiumEvent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import o4.ActivityClickListener;
import o4.PhotoDoneListener;
import o4.RotateClickListener;
import o4.PhotoOpacityListener;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.squareup.otto.Subscribe;

import p4.EnlargePhotoListener;

import p3.StickerEntity;
import q3.TextEntity;
import q3.MotionEntity;

import s4.RemovePhotoListener;
import s4.OpenWishTextRunnable;
import s4.DialogOptionListener;
import s4.ShrinkPhotoListener;
import s4.FlipPhotoListener;
import s4.ItemSelectListener;
import s4.PhotoClickListener;
import s4.NextClickListener;
import s4.ShowBitmapRunnable;

import v3.BannerAdapter;
import v3.LoadImageRunnable;

import w4.BitmapLoader;
import w4.ColorUtils;
import util.DelayedHandler;
import utils.EndlessScrollListener;
import w4.ExitDialog;
import utils.FileUtils;
import w4.PremiumDialog;

public class CreateWishImageActivity extends AppCompatActivity {

    public ActivityCreateWishImageBinding binding;
    public int categoryId;
    /**
     * The last page asked for. It starts at 1 and is raised before each further request, both by
     * the parcel seeding in onCreate and by the scroll listener.
     */
    public int currentPage = 1;


    public String selectedImagePath;

    public HorizontalScrollView stickerToolbar;

    public Animation showAnimation, hideAnimation;
    public ProgressBar loadingProgressBar;


    public boolean canShowControls = true;

    public ImageView imageView;
    public List<BannerData> bannerList;
    public LinearLayoutManager layoutManager;
    public BannerAdapter bannerAdapter;
    public RecyclerView recyclerView;
    /**
     * Full URL of the opened banner. onImagesLoaded strips the server's resize prefix from it and
     * looks the remainder up in the adapter.
     */
    public String bannerImageUrl;
    /**
     * Copy of the starting URL, loaded into the background again when the matched banner turns out
     * to be free.
     */
    public String originalImageUrl;
    /**
     * The camera callback reads the captured photo from this URI. Nothing in this class assigns
     * it, so it must be set before the camera is launched.
     */
    public Uri cameraImageUri;
    public MotionView motionView;
    public Context appContext;

    /**
     * Shows the sticker toolbar, with its show animation, only for a selected sticker. Text
     * entities, any other entity type and a null entity all fall to a branch that hides it.
     */
    public final MotionView.MotionViewCallback motionCallback =
            new MotionView.MotionViewCallback() {

                @Override
                public void onEntitySelected(MotionEntity entity) {
                    if (entity instanceof TextEntity) {
                        stickerToolbar.setVisibility(View.GONE);
                    } else if (entity instanceof StickerEntity) {

                        stickerToolbar.setVisibility(View.VISIBLE);
                        stickerToolbar.startAnimation(showAnimation);
                    } else {
                        stickerToolbar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onEntityDoubleTap(MotionEntity entity) {

                }

            };

    /**
     * Only a RESULT_OK result carrying an Intent is processed; cancelled picks and results without
     * data are dropped with no message.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {

                    InputStream stream = null;
                    Intent intent = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (intent != null) {
                            String picUri = FileUtils.getPath(intent.getData(),
                                    CreateWishImageActivity.this.appContext);
                            Bitmap
                                    bitmap = null;
                            try {
                                // Google Photos URIs are copied to a local file before decoding
                                if (Objects.requireNonNull(intent.getData()).toString()
                                        .startsWith("content://com.google.android.apps" + ".photos"
                                                + ".content")) {

                                    ContentResolver contentResolver =
                                            CreateWishImageActivity.this.appContext
                                                    .getContentResolver();
                                    // Such URIs are read as a stream through the content resolver;
                                    // picUri is used only by the other branch.
                                    stream =
                                            contentResolver.openInputStream(Objects.requireNonNull(intent.getData()));
                                    // A null stream leaves the screen unchanged and shows no
                                    // message.
                                    if (stream != null) {
                                        bitmap = BitmapFactory.decodeStream(stream);
                                        File file =
                                                new File(
                                                        CreateWishImageActivity.this.appContext
                                                                .getFilesDir()
                                                                .getPath() + "banner_wish_img" +
                                                                ".png");

                                        FileOutputStream outputStream =
                                                new FileOutputStream(file.getAbsolutePath());
                                        // The decoded photo is written out as PNG, which is
                                        // lossless, so the quality value of 100 has no effect. It
                                        // is then decoded again from that file, so what reaches
                                        // showBitmap is the copy on disk.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                                                outputStream);
                                        Bitmap bitmapLoad =
                                                BitmapLoader.load(file.getAbsolutePath());
                                        showBitmap(CreateWishImageActivity.this, bitmapLoad);
                                    }
                                } else {

                                    // Other sources are decoded straight from the resolved file
                                    // path.
                                    Bitmap bitmapLoad =
                                            BitmapLoader.load(picUri);
                                    showBitmap(CreateWishImageActivity.this, bitmapLoad);
                                }


                            } catch (FileNotFoundException e) {
                                // Only FileNotFoundException is caught here, from opening either
                                // the input stream or the output file; the toast is the only
                                // feedback.
                                showToast("The photo could not be opened.");
                                Objects.requireNonNull(e.getLocalizedMessage());
                            }
                        }
                    }
                }

            });


    /**
     * Index in bannerList of the premium banner whose dialog was shown last; -1 means none yet. A
     * PremiumEvent marks that item free, and the index keeps its value afterwards.
     */
    public int pendingPremiumPosition = -1;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reads the photo from cameraImageUri rather than from the returned Intent, then deletes its
     * MediaStore entry.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The camera may return no data; the photo is read from cameraImageUri anyway.
                    Intent intent = result.getData() != null ? result.getData() : new Intent();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (intent != null) {

                            try {
                                String picUri =
                                        FileUtils.getPath(cameraImageUri,
                                                CreateWishImageActivity.this.appContext);
                                // The captured file is decoded and shown first. Afterwards the
                                // MediaStore row whose DATA column equals that path is deleted,
                                // and a media scanner broadcast is sent for the path.
                                Bitmap bitmap = BitmapLoader.load(picUri);
                                showBitmap(CreateWishImageActivity.this, bitmap);
                                getContentResolver().delete(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Images.Media.DATA + "=?"
                                        , new String[]{picUri});


                                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(picUri))));

                            } catch (Exception e) {
                                // Any failure in decoding, deleting or broadcasting lands here, so
                                // a photo may already be shown when the toast appears.
                                showToast("The photo could not be opened.");
                                Objects.requireNonNull(e.getLocalizedMessage());
                            }
                        }


                    }
                }
            });


    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Block screenshots unless screen capture is allowed
        if(!RetrofitClients.CAPTURE_SCREEN_SHORT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = androidx.databinding.DataBindingUtil.setContentView(
                this,
                R.layout.activity_create_wish_image);
        // The application context, used below for drawables, the layout manager, permission
        // checks, path lookups and the content resolver.
        appContext = getApplicationContext();
        // Registers the @Subscribe methods at the end of this class with the Otto bus. onDestroy
        // unregisters them, so events reach this screen only until it is destroyed.
        BusProvider.getBus().register(this);

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        RequestManager requestManager = Glide.with(binding.nextGif);
        Drawable nextIcon = ContextCompat.getDrawable(appContext, R.drawable.ic_next_gif);
        // Loads the ic_next_gif drawable into nextGif through Glide, with every disk cache level
        // enabled.
        requestManager.asDrawable().load(nextIcon).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(binding.nextGif);


        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        Objects.requireNonNull(actionbar);
        actionbar.setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Created before the adapter below, which is given this list. Later additions go through
        // addAll on it, followed by a notify call on the adapter.
        bannerList = new ArrayList<>();


        showAnimation =
                AnimationUtils.loadAnimation(this, R.anim.view_show);
        hideAnimation =
                AnimationUtils.loadAnimation(this, R.anim.view_hide);


        loadingProgressBar = findViewById(R.id.progress_bar);
        imageView = binding.bannerImage;
        motionView = binding.motionView;

        motionView.setMotionViewCallback(motionCallback);
        // The motion callback set above reads stickerToolbar and the animations, so they must be
        // assigned before any entity is selected.
        stickerToolbar = binding.stickerToolbar;

        ImageButton cameraButton = binding.cameraButton;
        ImageButton rotateButton = binding.rotateButton;
        ImageButton removeButton = binding.removeButton;
        ImageButton flipButton = binding.flipButton;
        ImageButton saveButton = binding.saveButton;

        ImageButton nextButton = binding.nextButton;
        ImageButton filterButton = binding.filterButton;
        ImageButton fontButton = binding.fontButton;
        ImageButton shareButton = binding.shareButton;


        cameraButton.setOnClickListener(new PhotoClickListener(this));
        rotateButton.setOnClickListener(new RotateClickListener(this));
        filterButton.setOnClickListener(new PhotoOpacityListener(this));
        removeButton.setOnClickListener(new RemovePhotoListener(this));
        flipButton.setOnClickListener(new FlipPhotoListener(this));
        shareButton.setOnClickListener(new ShrinkPhotoListener(this));
        saveButton.setOnClickListener(new PhotoDoneListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        fontButton.setOnClickListener(new EnlargePhotoListener(this));

        recyclerView = binding.bannerRecycler;
        // Horizontal orientation, so the banners form a single scrolling row.
        layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        bannerAdapter =
                new BannerAdapter(bannerList, new ItemSelectListener(this));
        recyclerView.setAdapter(bannerAdapter);


        // Without extras the strip stays empty: no page is requested and no scroll listener is
        // attached.
        if (getIntent().getExtras() != null) {
            final Bundle arguments = getIntent().getExtras();

            if (arguments != null) {
                // Taken from the extras first; a BANNER_LIST parcel overrides it below.
                categoryId = arguments.getInt("CATEGORY_ID");
                bannerImageUrl = arguments.getString("BANNER_IMAGE");
                originalImageUrl = bannerImageUrl;
                // The opened image is shown at once, before any list data exists.
                loadImageInto(imageView, bannerImageUrl);

                if (arguments.getParcelable("BANNER_LIST") != null) {

                    BannerListParser bannerListParser =
                            arguments.getParcelable("BANNER_LIST");
                    // The parcel restores the caller's list state. For example, page 2 of 5 makes
                    // currentPage 3 and requests page 3. At page 5 of 5 nothing is requested until
                    // the scroll listener asks.
                    currentPage = bannerListParser.getCurrentPage();
                    categoryId = bannerListParser.getCategoryId();
                    if (bannerListParser.getCurrentPage() < bannerListParser.getTotalPage()) {
                        currentPage++;
                        loadBanners(categoryId, currentPage);
                    }
                    // enqueue returns at once, so the parcelled items are added here before the
                    // requested page's response is handled.
                    bannerList.addAll(bannerListParser.getBannerDataList());
                    // Notifies from index 0 because the list was empty before this addAll.
                    bannerAdapter.notifyItemRangeInserted(0, bannerListParser.getBannerDataList().size());
                    // Uses the caller's selected index. If the adapter then reports a selected
                    // banner, onImagesLoaded leaves the selection alone for every later page.
                    bannerAdapter.setSelectedPosition(bannerListParser.getPosition());
                    recyclerView.scrollToPosition(bannerListParser.getPosition());

                    // A premium starting banner records its index and opens the dialog straight
                    // away. The parcelled position must lie inside the list, or get throws.
                    if (bannerList.get(bannerListParser.getPosition()).getIsPremium() == 1) {

                        pendingPremiumPosition = bannerListParser.getPosition();
                        new PremiumDialog(this)
                                .show();
                    }

                } else {


                    // No parcel: page 1 is requested, and onImagesLoaded picks the opened banner
                    // out of the results.
                    loadBanners(categoryId, currentPage);
                }

                // Each load-more call raises currentPage and fetches that page. The listener's
                // page argument is not used, so currentPage alone decides which page is fetched.
                recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount,
                                          RecyclerView view) {
                        CreateWishImageActivity.this.currentPage++;
                        CreateWishImageActivity.this.loadBanners(CreateWishImageActivity.this.categoryId,
                                CreateWishImageActivity.this.currentPage);
                    }
                });
            }
        }

        // Starts in the idle state: background at 0.1 alpha and the next controls visible.
        setLoadingState(false);

        binding.nextLayout.setOnClickListener(
                new ActivityClickListener(this, 4));


    }

    @Override
    public void onDestroy() {
        // Pauses the application-context Glide requests and leaves the bus before the activity is
        // torn down; onResume resumes the same request manager.
        Glide.with(getApplicationContext()).pauseRequests();
        BusProvider.getBus().unregister(this);

        super.onDestroy();
    }

    /**
     * Appends one page and notifies from the first new index. For example, 20 existing items plus
     * 10 new gives offset 20. Runs for every page, so the selection and premium check below repeat
     * on each load until a banner is selected.
     */
    public static void onImagesLoaded(CreateWishImageActivity activity, List<BannerData> paginationList) {

        // offset ends as the current list size in both cases; an empty list gives 0.
        int offset = 0;
        if (activity.bannerList.size() > 0)
            offset = activity.bannerList.size();

        activity.bannerList.addAll(paginationList);

        activity.bannerAdapter.notifyItemRangeInserted(offset, paginationList.size());

        // Once a banner is selected, later pages leave the selection and the background as they are.
        if (activity.bannerAdapter.getSelectedBanner() != null) return;

        // Select the banner that was opened, matched by its image path
        int position =
                activity.bannerAdapter.getImagePosition(
                        activity.bannerImageUrl.replace(
                                RetrofitClients.BASE_URL +
                                        "public/upload/images/" +
                                        "resize/1500X1500/",
                                "").trim());

        // The lookup key is the opened URL minus BASE_URL and the resize prefix, trimmed. For
        // example, BASE_URL + "public/upload/images/resize/1500X1500/a.jpg" becomes "a.jpg".
        activity.bannerAdapter.setSelectedPosition(position);
        // If this comes back null, nothing else happens here, and the next page's load tries the
        // match again.
        BannerData banner = activity.bannerAdapter.getSelectedBanner();
        if (banner != null) {
            int itemIsPremium = banner.getIsPremium();
            if (itemIsPremium == 1) {
                activity.pendingPremiumPosition = position;
                new PremiumDialog(activity)
                        .show();
            } else {
                // A free match reloads the original URL into the background; a premium match
                // records its index and shows the dialog instead.
                activity.loadImageInto(activity.imageView, activity.originalImageUrl);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up goes through onBackPressed, so it shows the same exit dialog as the back key
            // rather than finishing.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        // Restarts the application-context Glide requests that onDestroy and an exit event pause.
        Glide.with(getApplicationContext()).resumeRequests();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Posts to the MotionView instead of running at once, so ShowBitmapRunnable runs on the UI
     * thread after the messages already queued there. Both result launchers call it with the
     * decoded photo.
     */
    public static void showBitmap(CreateWishImageActivity createWishImageActivity,
                                  Bitmap bitmap) {

        createWishImageActivity.motionView.post(
                new ShowBitmapRunnable(createWishImageActivity, bitmap));
    }


    /**
     * Opens the photo source dialog only if the storage permission for this API level is already
     * held. Otherwise it requests that permission with code 1 and returns, and the user must
     * trigger it again once it is granted.
     */
    public void showImageSourceDialog() {
        // Stays true unless a permission request is made.
        boolean result = true;
        // WRITE_EXTERNAL_STORAGE is never granted from API 33 on: there the photos are read under
        // READ_MEDIA_IMAGES
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            if (appContext.checkSelfPermission(PickImagesActivity.STORAGE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{PickImagesActivity.STORAGE_PERMISSION}, 1);
                result = false;
            }
        } else
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install, so neither check runs and the
            // dialog opens directly.
            if (appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                result = false;
            }
        }

        if (result) {
            // The same labels go to the dialog and to DialogOptionListener.
            final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Logo!");

            DialogOptionListener listener =
                    new DialogOptionListener(this, items);

            builder.setItems(items, listener).show();
        }

    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never finishes the screen on its own. The screen closes in
        // getMessage when an ExitEvent with exit set arrives.
        new ExitDialog(this).show();
    }

    public final void showToast(String message) {
        Toast toast =
                Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the first permission is granted, its result is logged; nothing else happens and the
        // dialog is not reopened.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Check if the only required permission has been granted
        if (grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("TAG",
                    "Permission: " + permissions[0] + "was " + grantResults[0]);

        }
    }

    /**
     * Fetches one page of the category's banners and passes a non-empty data list to
     * onImagesLoaded. Empty pages, missing bodies and network failures are dropped without retry
     * or message, and currentPage keeps the value it was already raised to.
     */
    public final void loadBanners(int categoryId, int currentPage) {
        RetrofitClients.getApi()
                .getBannerByCategory(DigitalBanner.getApiKey(),
                        categoryId,
                        currentPage)
                .enqueue(new Callback<ImagesRes>() {
                    @Override
                    public void onResponse(Call<ImagesRes> call,
                                  Response<ImagesRes> response) {

                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                ImagesRes body = response.body();
                                if (body != null) {
                                    if (body.getImages() != null) {
                                        Images imagesRes = body.getImages();
                                        if (imagesRes.getData() != null) {
                                            if (imagesRes.getData().size() > 0) {
                                                new Gson()
                                                        .toJson(imagesRes.getData());

                                                CreateWishImageActivity.onImagesLoaded(
                                                        CreateWishImageActivity.this,
                                                        imagesRes.getData());
                                            }
                                        }

                                    }
                                }
                            } else {
                                Object obj = response.body();
                                if (obj != null) {
                                    ImagesRes imagesRes = (ImagesRes) obj;
                                    if (imagesRes.getImages() != null) {
                                        Images images = imagesRes.getImages();
                                        if (images.getData() != null) {
                                            if (images.getData().size() > 0) {
                                                new Gson()
                                                        .toJson(images.getData());

                                                CreateWishImageActivity.onImagesLoaded(
                                                        CreateWishImageActivity.this,
                                                        images.getData());
                                            }
                                        }

                                    }
                                }
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<ImagesRes> call,
                                  Throwable t) {

                    }
                });
    }


    /**
     * Returns null when there is no MotionView, when nothing is selected, or when the selection is
     * not a sticker.
     */
    public final StickerEntity getSelectedStickerEntity() {
        if (motionView != null && motionView.getSelectedEntity() instanceof StickerEntity) {
            return (StickerEntity) motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    /**
     * Expects the adapter's selected position to be a valid index in bannerList, since the list is
     * read before any check.
     */
    public void onNextStep(View view) {
        int itemIsPremium =
                bannerList.get(bannerAdapter.getSelectedPosition()).getIsPremium();
        if (itemIsPremium == 0) {
            motionView.unselectEntity();
            loadingProgressBar.setVisibility(View.VISIBLE);
            // Free banner: the entity selection is cleared, the progress bar is shown, and
            // OpenWishTextRunnable runs 800 ms later on this thread's looper.
            new Handler().postDelayed(new OpenWishTextRunnable(this), 800);


        } else {
            // Premium banner: its index is recorded so that a later PremiumEvent can mark it free,
            // and the dialog opens.
            pendingPremiumPosition = bannerAdapter.getSelectedPosition();
            new PremiumDialog(this)
                    .show();
        }
    }

    public final void loadImageInto(
            final ImageView imageView,
            String path) {
        // Each call gets its own handler and runnable, so loads started by different calls share
        // no retry state.
        final DelayedHandler handler = new DelayedHandler();
        final Runnable r = new LoadImageRunnable(this, imageView, path);
        // Each load shows a placeholder colour, drawn at random anew on every call, until the
        // image arrives.
        Glide.with(
                imageView.getContext())
                .asDrawable()
                .load(path)
                .placeholder(new ColorDrawable(Color.argb(ColorUtils.randomInRange(150, 256), ColorUtils.randomInRange(1, 256), ColorUtils.randomInRange(1, 256), ColorUtils.randomInRange(1, 256))))
                .listener(new RequestListener() {

                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target target,
                                                boolean isFirstResource) {
                        // Retry loading shortly after a failure
                        handler.postDelayed(r, 10);

                        if (e != null) {
                            for ( Throwable throwable : e.getRootCauses()) {
                                throwable.getLocalizedMessage();
                            }
                            e.logRootCauses("GLIDE ERROR");
                        }
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling is skipped; the runnable queued above takes over.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // false lets Glide put the drawable into the view as usual.
                        return false;
                    }


                })
                .into(imageView);
    }

    /**
     * true dims the background only to 0.75 and swaps the next controls for the loading view;
     * false dims it to 0.1 and restores the controls.
     */
    public final void setLoadingState(boolean isLoading) {
        if (isLoading) {
            imageView.setAlpha(0.75F);
            binding.nextLayout.setVisibility(View.GONE);
            binding.nextLabel.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);

        } else {
            imageView.setAlpha(0.1F);
            binding.nextLayout.setVisibility(View.VISIBLE);
            binding.nextLabel.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void getMessage(ExitEvent exitEvent) {
        // Only events flagged exit close the screen.
        if (exitEvent.exit) {
            // Pauses the application-context Glide requests before finishing, matching the pause
            // in onDestroy.
            Glide.with(getApplicationContext())
                    .pauseRequests();
            finish();
        }
    }

    @Subscribe
    public void getMessage(PremiumEvent premiumEvent) {
        final int mPendingPremiumPosition = pendingPremiumPosition;
        // -1 means no premium banner is waiting, so the event is ignored; otherwise that item is
        // marked free and redrawn.
        if (mPendingPremiumPosition > -1) {
            bannerList.get(mPendingPremiumPosition).setIsPremium(0);
            bannerAdapter.notifyItemChanged(pendingPremiumPosition);
        }
    }

}
