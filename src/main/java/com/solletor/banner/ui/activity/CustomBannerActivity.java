/*
 * Runs the banner editor: a MotionView canvas drawn over a background image or colour, holding
 * text, logo, sticker, shape and frame entities, with bottom sheets for fonts, shadows, profiles,
 * footer styles and stickers. onCreate wires views, adapters and listeners, and onResume loads the
 * ad loaders and the profile list. Activity-result launchers feed picked backgrounds, logos and
 * new profiles back into the canvas. saveEditorState writes canvas state to the Room database on
 * pause, share, download and exit, keyed per profile or on row id 1, and the restore methods read
 * it back. Bus events for closed ads, exit and profile content lead into share, download and
 * footer checkbox visibility.
 */
package com.solletor.banner.ui.activity;

import bus.BusProvider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.csiw.motionview.mtion.MotionView;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.model.BusinessInfoRes;
import com.solletor.banner.model.FooterColor;
import com.solletor.banner.model.Sticker;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.network.RetrofitInterFace;
import com.solletor.banner.pickimage.PickImagesActivity;
import com.solletor.banner.ui.fragment.InputFragment;
import com.solletor.banner.utils.LockableViewPager;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import ads.AdLoader;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import util.MessageUtils;

import databinding.ActivityCustomBannerBinding;

import j4.EditorHints;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import k4.FooterContent;
import k4.FooterSettings;
import k4.FooterVisibility;
import k4.ImagePosition;
import k4.LogoEntity;
import k4.TextHistory;
import k4.TextStyle;

import l4.AdEvent;
import l4.ContentEvent;
import l4.ExitEvent;
import l4.VisibilityEvent;

import com.squareup.otto.Subscribe;

import n4.StickerListener;

import retrofit2.Response;

import p0.AutoScrollRunnable;

import p3.FrameEntity;
import p3.ShapeEntity;
import p3.StickerEntity;

import q3.ImageEntity;
import q3.MotionEntity;
import q3.TextEntity;

import r3.Font;
import r3.Layer;
import r3.TextLayer;

import r4.ProfileViewModel;
import r4.InsertProfileRunnable;

import s4.EditorActions;
import s4.FooterPageListener;
import s4.ShadowBlurListener;
import s4.ShadowXListener;
import s4.ShadowYListener;
import s4.StickersCallback;
import s4.UploadLogoCallback;
import s4.UserInfoCallback;
import s4.ShapeCardOpacityListener;
import s4.ProfileSwitchListener;
import s4.ReplaceImageRunnable;
import s4.TextCardFlipListener;
import s4.CaseFlipClickListener;
import s4.FooterThemePickListener;
import s4.EmptyBannerColorListener;
import s4.SpacingNextShadowClickListener;
import s4.OpenShadowSheetListener;
import s4.FontPickListener;
import s4.FrameCardColorListener;
import s4.LogoRotateRightListener;
import s4.FontSheetColorObserver;
import s4.TextCardColorListener;
import s4.ShadowSheetColorObserver;
import s4.StickerCardRotateListener;
import s4.TextColorClickListener;
import s4.WatermarkAdLoadListener;
import s4.AlignPreviousEditClickListener;
import s4.FadeFontClickListener;
import s4.StickerCardOpacityListener;
import s4.NewProfileOrMoreListener;
import s4.NewProfileOrRedoListener;
import s4.ProfileListOrDeleteListener;
import s4.FlipTextOrProfileFormListener;
import s4.FooterOrUndoListener;
import s4.ShareAdLoadListener;
import s4.OpenFontSheetListener;
import s4.LogoToolsOrWatchListener;
import s4.FontColorOrCloseFormListener;
import s4.ShadowResetClickListener;
import s4.ProfileFormSaveListener;
import s4.FooterTabListener;
import s4.EditorResultCallback;
import s4.VideoSheetToggleListener;
import s4.SheetTabListener;
import s4.StyleButtonListener;
import s4.AddTextButtonListener;
import s4.LineHeightAddTextClickListener;
import s4.TextCardOpacityListener;
import s4.FooterSwitchListener;

import top.defaults.colorpicker.ColorPickerView;

import v3.FontAdapter;
import v3.FooterColorAdapter;
import v3.FooterPagerAdapter;
import v3.ProfileAdapter;
import v3.StickerAdapter;
import v3.TextColorAdapter;

import w4.BitmapLoader;
import w4.ExitDialog;
import utils.FileUtils;
import utils.ImagePicker;
import w4.WatermarkUtils;

public class CustomBannerActivity extends AppCompatActivity implements InputFragment.InputListener, StickerListener {

    public static final int DEFAULT_INDEX = 0;

    public Object pendingAdOne = null;
    public com.google.android.gms.ads.InterstitialAd adLoaderOne = null;
    public InterstitialAd interstitialAdOne = null;
    public Object pendingAdTwo = null;
    public com.google.android.gms.ads.InterstitialAd adLoaderTwo = null;
    public InterstitialAd interstitialAdTwo = null;
    public Object pendingAdThree = null;
    public com.google.android.gms.ads.InterstitialAd adLoaderThree = null;
    public InterstitialAd interstitialAdThree = null;
    /**
     * Starts at 0. The AdEvent handler stores any code other than 2, 3, 4 or 5 here. While it is
     * 0, the share and download menu items show a progress message and post their ad runnables
     * after 1500 ms; otherwise they call shareBanner or downloadBanner directly.
     */
    public int adStage = 0;
    /**
     * The interstitials before share and download, and the video that removes the watermark; each
     * posts its AdEvent when the user closes it.
     */
    public final AdLoader shareAds = new AdLoader(new AdEvent(3)), downloadAds = new AdLoader(new AdEvent(2)), rewardAds = new AdLoader(new AdEvent(4));

    /**
     * Its selected position is used as an index into profiles by the logo uploads and by
     * updateCheckboxOption, so the adapter and the list must describe the same rows.
     * setupProfileList builds a new adapter each time it runs.
     */
    public ProfileAdapter profileAdapter;
    public FooterColorAdapter footerColorAdapter;
    public TextColorAdapter textColorAdapter;
    public FontAdapter fontAdapter;
    /**
     * Holds the chosen background: the decoded picked image, or a 1500×1500 bitmap filled with the
     * picked colour. shareBanner and downloadBanner merge the captured overlay onto it and show a
     * toast instead while it is null.
     */
    public Bitmap backgroundBitmap;
    public CheckBox nameCheckBox;
    public CheckBox phoneCheckBox;
    public CheckBox emailCheckBox;
    public CheckBox webCheckBox;
    public CheckBox addressCheckBox;
    public TextView updateProfileMessage;
    public ConstraintLayout backgroundLayout;
    /**
     * Used as a progress dialog: show(String) before ads and downloads, dismiss() on download
     * errors. It is created in onCreate.
     */
    public ImagePicker progressDialog;
    /**
     * Becomes true when the reward AdEvent (code 4) arrives. While it is false, shareBanner and
     * downloadBanner pass the captured overlay through WatermarkUtils.addWatermark before merging.
     */
    public boolean skipResourceScale = false;
    /**
     * Number of checked footer checkboxes. onCreate rebuilds it from the stored FooterVisibility,
     * onOptionSelect raises or lowers it by one per click and refuses a fifth check, and the
     * profile-result handler lowers it when it unchecks empty fields.
     */
    public int selectedOptionCount = 0;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Absolute Logo folder followed by a separator, assigned near the end of onCreate. Stored logo
     * paths are relative to this folder, so logoFolderPath + path rebuilds the file location.
     */
    public String logoFolderPath;
    public LinearLayout profileListLayout, footerLayout, fontLayout, shadowLayout, videoLayout, stickerLayout, profileLayout;
    /**
     * Behaviours of the bottom sheets, paired by name with the layouts above. mainSheet drives
     * footerLayout. dispatchTouchEvent reads every one of them, so all must be assigned before the
     * first touch reaches it.
     */
    public BottomSheetBehavior<View> profileSheet, profileListSheet, fontSheet, shadowSheet, videoSheet, stickerSheet, mainSheet;
    /**
     * Profile that canvas and footer state are keyed on. onCreate starts it as an empty
     * FooterContent and replaces it with the stored selected profile when one exists. Code here
     * reads its fields without a null check, but checks id before keying rows on it.
     */
    public FooterContent currentProfile;
    public FooterVisibility checkboxState;
    /**
     * Server key of the current profile. It is sent with logo uploads and user-info requests, and
     * set from the stored or newly created profile.
     */
    public String profileKey;
    public RelativeLayout addImageLayout;
    public CardView textToolsCard, overlayCard, bottomToolCard, stickerCard, shapeCard, frameCard;
    public ImageView bannerImageView;
    /**
     * Screen width in pixels. It is passed as both width and height of new entities, so entities
     * are laid out against a square canvas; for example, a 1080-pixel-wide screen gives 1080×1080.
     */
    public int canvasWidth;
    public Animation showAnimation, hideAnimation;
    public Context appContext;
    public DigitalBannerRoom database;
    /**
     * Its executor runs the TextHistory, ImagePosition and profile inserts off the calling thread.
     * The TextStyle and LogoEntity writes go straight through the DAOs.
     */
    public ProfileViewModel repository;
    public ActivityCustomBannerBinding binding;
    public MotionView motionView;
    public LockableViewPager mainPager;
    public FooterSettings footerSettings;
    /**
     * Per-profile text placement, whose id and profileId are both the profile's category id.
     * applyTextEntity reads its profileId, so it must be non-null with the key set before that
     * call.
     */
    public TextHistory textHistory;
    /**
     * Per-profile logo placement keyed like textHistory. restoreProfileState may leave it null
     * after a reload that finds no row.
     */
    public ImagePosition logoPosition;
    /**
     * The text style row used when no profile is in play, always at id 1. The background results
     * call applyStyleEntity only while this is non-null, and onCreate starts it as an empty
     * TextStyle.
     */
    public TextStyle styleEntity;
    /**
     * The logo row used when no profile is in play, always at id 1. Its path, when present, is
     * relative to logoFolderPath.
     */
    public LogoEntity logoEntity;

    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditorResultCallback(this));
    /**
     * Replaces the image through ReplaceImageRunnable with a picked picture. Content URIs with the
     * photos-provider prefix tested below are decoded from a stream opened on the URI. All other
     * URIs are loaded from the file path that getPathFromUri looked up. Posting the runnable on
     * motionView runs it on the UI thread through the view's message queue.
     */
    public final ActivityResultLauncher<Intent> imagePickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
                Uri imageUri = intent.getData();
                // Computed for both branches but used only in the file branch. getPathFromUri
                // returns an empty string when the query fails or finds no row, and
                // BitmapLoader.load then receives that empty string.
                String filePathFromUri = getPathFromUri(imageUri, appContext);
                Uri data = intent.getData();
                Objects.requireNonNull(data);
                if (data.toString().startsWith("content://com.google.android.apps.photos.content")) {
                    try {
                        ContentResolver resolver = appContext.getContentResolver();
                        Objects.requireNonNull(imageUri);
                        InputStream is = resolver.openInputStream(imageUri);
                        if (is != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            motionView.post(new ReplaceImageRunnable(CustomBannerActivity.this, bitmap));
                        }
                    } catch (FileNotFoundException exception) {
                        Objects.requireNonNull(exception.getLocalizedMessage());
                    }
                } else {
                    try {
                        // Any exception from loading is caught here, so a failed load leaves the
                        // canvas unchanged.
                        Bitmap bitmap = BitmapLoader.load(filePathFromUri);
                        motionView.post(new ReplaceImageRunnable(CustomBannerActivity.this, bitmap));
                    } catch (Exception exception) {
                        Objects.requireNonNull(exception.getLocalizedMessage());
                    }
                }
            }
        }
    });
    /**
     * false means a text or logo entity has been placed and saveEditorState should persist it.
     * removeTextEntity and removeImageEntity set these back to true, after which saves skip that
     * kind of entity.
     */
    public boolean textEditable = true, imageEditable = true;
    public final MotionView.MotionViewCallback motionCallback = new MotionView.MotionViewCallback() {

        // Shows the tool card that matches the selected entity's type and hides the others:
        // textToolsCard for text, shapeCard for shapes, frameCard for frames and stickerCard for
        // stickers. An image entity hides every card, but leaves overlayCard alone. A null entity
        // (a deselection) fails every instanceof test, so it takes the last branch and hides
        // everything.
        @Override
        public void onEntitySelected(MotionEntity entity) {
            if (entity instanceof TextEntity) {
                textToolsCard.setVisibility(View.VISIBLE);
                textToolsCard.startAnimation(showAnimation);

                if (overlayCard.getVisibility() == View.VISIBLE) {
                    overlayCard.setVisibility(View.GONE);
                    overlayCard.setAnimation(hideAnimation);
                }

                hideStickerCard();
                hideShapeCard();
                hideFrameCard();
                hideBottomToolCard();
            } else if (entity instanceof ImageEntity) {
                textToolsCard.setVisibility(View.GONE);
                hideStickerCard();
                hideShapeCard();
                hideFrameCard();
                hideBottomToolCard();
            } else if (entity instanceof ShapeEntity) {

                // Checking for GONE keeps the show animation from replaying when the card is
                // already visible. A card left INVISIBLE is not shown by this branch.
                if (shapeCard.getVisibility() == View.GONE) {
                    shapeCard.setVisibility(View.VISIBLE);
                    shapeCard.startAnimation(showAnimation);
                }

                hideStickerCard();
                hideFrameCard();
                hideBottomToolCard();

                textToolsCard.setVisibility(View.GONE);
                if (overlayCard.getVisibility() == View.VISIBLE) {
                    overlayCard.setVisibility(View.GONE);
                    overlayCard.setAnimation(hideAnimation);
                }
            } else if (entity instanceof FrameEntity) {

                if (frameCard.getVisibility() == View.GONE) {
                    frameCard.setVisibility(View.VISIBLE);
                    frameCard.startAnimation(showAnimation);
                }

                hideShapeCard();
                hideStickerCard();
                hideBottomToolCard();

                textToolsCard.setVisibility(View.GONE);
                if (overlayCard.getVisibility() == View.VISIBLE) {
                    overlayCard.setVisibility(View.GONE);
                    overlayCard.setAnimation(hideAnimation);
                }

            } else if (entity instanceof StickerEntity) {

                showStickerCard();
                hideShapeCard();
                hideFrameCard();
                hideBottomToolCard();

                textToolsCard.setVisibility(View.GONE);
                if (overlayCard.getVisibility() == View.VISIBLE) {
                    overlayCard.setVisibility(View.GONE);
                    overlayCard.setAnimation(hideAnimation);
                }
            } else {
                textToolsCard.setVisibility(View.GONE);
                if (overlayCard.getVisibility() == View.VISIBLE) {
                    overlayCard.setVisibility(View.GONE);
                    overlayCard.setAnimation(hideAnimation);
                }
                hideStickerCard();
                hideShapeCard();
                hideFrameCard();
                hideBottomToolCard();
            }
        }

        // Ignores its argument and reads the current selection instead. The selected text or
        // sticker layer is cast to TextLayer, so sticker entities must also carry a TextLayer.
        // InputFragment opens with the current text, and edits come back through onTextChanged2
        // and onInputConfirmed.
        @Override
        public void onEntityDoubleTap(MotionEntity entity) {

            MotionEntity textEntity = getSelectedTextEntity();
            if (textEntity != null) {
                InputFragment.newInstance(((TextLayer) textEntity.layer).text).show(getSupportFragmentManager(), InputFragment.class.getName());
            }

            MotionEntity stickerEntity = getSelectedStickerEntity();
            if (stickerEntity != null) {
                InputFragment.newInstance(((TextLayer) stickerEntity.layer).text).show(getSupportFragmentManager(), InputFragment.class.getName());
            }
        }
    };
    /**
     * Colour strings from the footer_colors array. They feed textColorAdapter, whose selected
     * position is saved into footerSettings.textColorPosition.
     */
    public List<String> footerColors = new ArrayList<>();
    /**
     * One FooterColor per index of the first_color, second_color and thread_color arrays, built in
     * onCreate and shown by footerColorAdapter.
     */
    public List<FooterColor> footerColorList = new ArrayList<>();
    /**
     * Shared with profileAdapter and replaced with the DAO list in onCreate, onResume and
     * setupProfileList. fetchBusinessInfo fills it in place when it is empty.
     */
    public List<FooterContent> profiles = new ArrayList<>();
    /**
     * Camera result: the Bitmap in the "data" extra becomes the logo. It is shown through
     * setBannerBitmap and saved as a PNG in the Logo folder, and its path relative to that folder
     * is stored. With a current profile the path goes onto the profile and the file is uploaded
     * under the selected profile's id. Otherwise the path goes into LogoEntity row 1.
     * saveEditorState then persists the canvas.
     */
    public final ActivityResultLauncher<Intent> cameraLogoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
                Bundle extras = intent.getExtras();
                Objects.requireNonNull(extras);
                Bitmap bitmap = (Bitmap) extras.get("data");
                // The name depends only on the time of day, so two logos saved in the same second,
                // or twelve hours apart, share a name.
                String fileName = createBannerFileName(CustomBannerActivity.this);
                setBannerBitmap(CustomBannerActivity.this, bitmap);
                Objects.requireNonNull(bitmap);
                String filePath = FileUtils.saveBitmap(appContext, "Logo", bitmap, fileName, Bitmap.CompressFormat.PNG, 100);
                // Removing the Logo folder prefix leaves the path relative to that folder.
                // logoFolderPath + logoPath later rebuilds the full location for loading.
                String logoPath = filePath.replace(FileUtils.getFolderPath(appContext, "Logo"), "");
                try {
                    if (currentProfile != null) {
                        currentProfile.logo = logoPath;
                        // The upload is keyed by the id of the profile at the adapter's selected
                        // position, and sends the bare file name rather than the relative path.
                        uploadProfileLogo(CustomBannerActivity.this, profiles.get(profileAdapter.getSelectedPosition()).id, fileName);

                    } else {
                        // Without a profile, row id 1 holds the single logo; inserting with the
                        // same id is how later saves overwrite it.
                        LogoEntity newLogo = new LogoEntity();
                        newLogo.id = 1;
                        newLogo.path = logoPath;
                        database.getImageEntityDao().insertLogo(newLogo);
                    }
                    saveEditorState();
                } catch (Exception exception) {
                    Objects.requireNonNull(exception.getLocalizedMessage());
                }
            }
        }
    });
    /**
     * Gallery counterpart of cameraLogoLauncher. Content URIs with the photos-provider prefix are
     * decoded from a stream, and all others are loaded from the looked-up file path. Each branch
     * then shows the bitmap, saves it as a PNG in the Logo folder and stores the relative path on
     * the profile (with an upload) or in LogoEntity row 1. Each branch ends with saveEditorState.
     */
    public final ActivityResultLauncher<Intent> logoPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
                Uri imageUri = intent.getData();
                String filePathFromUri = getPathFromUri(imageUri, appContext);
                Uri data = intent.getData();
                Objects.requireNonNull(data);
                if (data.toString().startsWith("content://com.google.android.apps.photos.content")) {
                    try {
                        ContentResolver resolver = appContext.getContentResolver();
                        Objects.requireNonNull(imageUri);
                        InputStream is = resolver.openInputStream(imageUri);
                        if (is != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            setBannerBitmap(CustomBannerActivity.this, bitmap);
                            String fileName = createBannerFileName(CustomBannerActivity.this);
                            String filePath = FileUtils.saveBitmap(appContext, "Logo", bitmap, fileName, Bitmap.CompressFormat.PNG, 100);
                            String logoPath = filePath.replace(FileUtils.getFolderPath(appContext, "Logo"), "");
                            if (currentProfile != null) {
                                currentProfile.logo = logoPath;

                                // Only the stream branch checks that profiles is non-empty before
                                // indexing it with the adapter's selected position.
                                if (profiles != null && profiles.size() > 0) {
                                    uploadProfileLogo(CustomBannerActivity.this, profiles.get(profileAdapter.getSelectedPosition()).id, fileName);
                                }

                            } else {
                                LogoEntity newLogo = new LogoEntity();
                                newLogo.id = 1;
                                newLogo.path = logoPath;
                                database.getImageEntityDao().insertLogo(newLogo);
                            }
                            saveEditorState();
                        }
                    } catch (FileNotFoundException exception) {
                        Objects.requireNonNull(exception.getLocalizedMessage());
                    }
                } else {
                    try {
                        Bitmap bitmap = BitmapLoader.load(filePathFromUri);
                        setBannerBitmap(CustomBannerActivity.this, bitmap);
                        String fileName = createBannerFileName(CustomBannerActivity.this);
                        String filePath = FileUtils.saveBitmap(appContext, "Logo", bitmap, fileName, Bitmap.CompressFormat.PNG, 100);
                        String logoPath = filePath.replace(FileUtils.getFolderPath(appContext, "Logo"), "");
                        if (currentProfile != null) {
                            currentProfile.logo = logoPath;
                            uploadProfileLogo(CustomBannerActivity.this, profiles.get(profileAdapter.getSelectedPosition()).id, fileName);
                        } else {
                            LogoEntity newLogo = new LogoEntity();
                            newLogo.id = 1;
                            newLogo.path = logoPath;
                            database.getImageEntityDao().insertLogo(newLogo);
                        }
                        saveEditorState();
                    } catch (Exception exception) {
                        Objects.requireNonNull(exception.getLocalizedMessage());
                    }
                }
            }
        }
    });
    public boolean firstRun = true;
    /**
     * Handles ProfileActivity's result code 1100, whose "USER_PROFILE" extra holds the new profile
     * as JSON. The handler clears the canvas's text and logo, appends and selects the profile, and
     * copies its fields into currentProfile. It then writes the profile to the database, refreshes
     * the form and unchecks footer boxes whose fields are empty. Finally it stores fresh
     * visibility flags, posts the profile on the bus, rebuilds the text and logo, and refreshes
     * the profile list sheet. Any other result code does nothing.
     */
    public final ActivityResultLauncher<Intent> profileEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (result.getResultCode() == 1100) {
                Gson gson = new Gson();
                Objects.requireNonNull(intent);
                Bundle extras = intent.getExtras();
                Objects.requireNonNull(extras);
                FooterContent newProfile = gson.fromJson(extras.getString("USER_PROFILE"), FooterContent.class);
                if (newProfile != null) {
                    // removeTextEntity also deletes the stored text rows for currentProfile's id,
                    // which at this point is still the previous profile.
                    removeImageEntity();
                    removeTextEntity();

                    saveEditorState();
                    // Each remove call deletes the first matching entity on the canvas. Calling it
                    // once per text or image entity in this snapshot therefore clears all of them.
                    // Removing the element from the snapshot and stepping x back keeps the index
                    // on the next element.
                    ArrayList entities = new ArrayList<>(motionView.getEntities());
                    for (int x = 0; x < entities.size(); x++) {
                        MotionEntity layer = (MotionEntity) entities.get(x);
                        if (layer instanceof TextEntity) {
                            removeTextEntity();
                            entities.remove(layer);
                            x--;
                        }

                        if (layer instanceof ImageEntity) {
                            removeImageEntity();
                            entities.remove(layer);
                            x--;
                        }
                    }

                    // Appending then selecting size() - 1 selects the new profile; with three
                    // profiles after the add, position 2 is selected.
                    profiles.add(newProfile);
                    profileAdapter.notifyItemRangeChanged(0, profiles.size());
                    profileAdapter.setSelectedPosition(profiles.size() - 1);
                    currentProfile.selected = profileAdapter.getSelectedPosition();
                    currentProfile.setId(newProfile.id);
                    currentProfile.name = newProfile.name;
                    currentProfile.email = newProfile.email;
                    currentProfile.phone = newProfile.phone;
                    currentProfile.address = newProfile.address;
                    currentProfile.website = newProfile.website;
                    currentProfile.tagline = newProfile.tagline;
                    // A null type from the JSON is stored as 0.
                    Integer type = newProfile.type;
                    currentProfile.type = type == null ? 0 : type.intValue();
                    currentProfile.title = newProfile.title;
                    currentProfile.logo = newProfile.logo;
                    currentProfile.selected = 1;
                    profileKey = newProfile.key;
                    // These locals are read after setupProfileForm and used for the empty-field
                    // checks and the header name below.
                    String phone = currentProfile.phone;
                    String name = currentProfile.name;
                    String address = currentProfile.address;
                    String email = currentProfile.email;
                    String web = currentProfile.website;
                    database.getProfileDao().setSelected(1, newProfile.id);
                    database.getProfileDao().reset();
                    repository.insertProfile(currentProfile);

                    setupProfileForm(profileLayout);

                    // A box is unchecked only when its field is the empty string (not null) and
                    // the box is checked. The count is lowered only while it is above zero. For
                    // example, an empty name with the name box checked and a count of 3 leaves the
                    // box unchecked and the count at 2.
                    if (name != null && name.isEmpty() && nameCheckBox.isChecked()) {
                        nameCheckBox.setChecked(false);
                        checkboxState.showName = false;
                        if (selectedOptionCount > 0) decrementSelectedOptionCount(CustomBannerActivity.this);
                    }

                    if (phone != null && phone.isEmpty() && phoneCheckBox.isChecked()) {
                        phoneCheckBox.setChecked(false);
                        checkboxState.showPhone = false;
                        if (selectedOptionCount > 0) decrementSelectedOptionCount(CustomBannerActivity.this);
                    }

                    if (email != null && email.isEmpty() && emailCheckBox.isChecked()) {
                        emailCheckBox.setChecked(false);
                        checkboxState.showEmail = false;
                        if (selectedOptionCount > 0) decrementSelectedOptionCount(CustomBannerActivity.this);
                    }

                    if (web != null && web.isEmpty() && webCheckBox.isChecked()) {
                        webCheckBox.setChecked(false);
                        checkboxState.showWeb = false;
                        if (selectedOptionCount > 0) decrementSelectedOptionCount(CustomBannerActivity.this);
                    }

                    if (address != null && address.isEmpty() && addressCheckBox.isChecked()) {
                        addressCheckBox.setChecked(false);
                        checkboxState.showAddress = false;
                        if (selectedOptionCount > 0) decrementSelectedOptionCount(CustomBannerActivity.this);
                    }

                    // A new visibility row keyed by the profile id, with all five flags false.
                    database.getSelectedOptionDao().insert(new FooterVisibility(currentProfile.id.intValue(), currentProfile.id.intValue(), false, false, false, false, false, currentProfile.selected));

                    // Otto delivers the post synchronously to registered subscribers.
                    // getMessage(ContentEvent) in this activity therefore resets checkbox
                    // visibility for the new profile's fields before the next line runs.
                    BusProvider.getBus().post(new ContentEvent(currentProfile));

                    binding.textViewProfileName.setText(name);
                    // With a tagline, a stored TextHistory for the profile's category id is
                    // replayed through applyTextEntity, or a fresh entity is created with the
                    // tagline text. Without a tagline, the text tools are hidden.
                    if (currentProfile.tagline != null) {
                        int categoryId = database.getProfileDao().getCategoryId(currentProfile.id);
                        String text = currentProfile.tagline;
                        database.getTextPointDao().getHistory(categoryId);
                        textHistory = database.getTextPointDao().getHistory(categoryId);
                        if (textHistory != null) {
                            applyTextEntity(textHistory);
                        } else {
                            addNewTextEntity(currentProfile.tagline);
                        }
                    } else {
                        toggleEditorControls(false);
                    }

                    // The logo file is loaded only if it exists under logoFolderPath. Without a
                    // logo, the logo tools are hidden and the add-logo hint is shown.
                    if (currentProfile.logo != null) {

                        File file = new File(logoFolderPath + currentProfile.logo);
                        if (file.exists()) {
                            setBannerBitmap(CustomBannerActivity.this, BitmapLoader.load(file.getAbsolutePath()));
                        }
                    } else {
                        setPlaceholderVisible(false);
                    }

                    // Rebuilds the list adapter from the DAO and then flips the list sheet's
                    // expanded state.
                    setupProfileList(profileListLayout);
                    toggleSheet(profileListSheet);
                }
            }
        }
    });
    /**
     * PickImagesActivity result. The decoded file at IMG_PATH becomes the background and the
     * editor tool groups appear. The canvas is refilled only when it is empty: from the stored
     * selected profile through restoreProfileState, or otherwise from the text style and logo rows
     * at id 1.
     */
    public final ActivityResultLauncher<Intent> bannerImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
                if (intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // "IMG_PATH" is the extra returned by PickImagesActivity. This path, like
                        // the colour one, sets backgroundBitmap, which share and download require.
                        String filePath = bundle.getString("IMG_PATH");
                        // BitmapFactory.decodeFile returns null for an unreadable file, which
                        // leaves backgroundBitmap null and the image view cleared.
                        if (filePath != null) {
                            Bitmap bm = BitmapFactory.decodeFile(filePath);
                            backgroundBitmap = bm;

                            bannerImageView.setImageBitmap(bm);
                            addImageLayout.setVisibility(View.GONE);
                            binding.toolsLeft.setVisibility(View.VISIBLE);
                            binding.toolsRight.setVisibility(View.VISIBLE);
                            binding.addTextHint.setVisibility(View.VISIBLE);
                            binding.toolsHeader.setVisibility(View.VISIBLE);
                            binding.toolsFooter.setVisibility(View.VISIBLE);
                            binding.toolsBanner.setVisibility(View.VISIBLE);
                            binding.toolsTop.setVisibility(View.VISIBLE);
                            binding.toolsBottom.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (!motionView.getEntities().isEmpty()) {
                    // a background picked again: the canvas keeps what it holds
                } else if (database.getProfileDao().getSelectedProfile() != null) {
                    currentProfile = database.getProfileDao().getSelectedProfile();
                    restoreProfileState();
                } else {
                    // styleEntity is non-null from onCreate onward unless a DAO read has returned
                    // null, so this branch normally replays TextStyle row 1.
                    if (styleEntity != null) {
                        database.getTextEntityDao().getText(1);

                        styleEntity = database.getTextEntityDao().getStyle(1);
                        applyStyleEntity(CustomBannerActivity.this, styleEntity);
                    } else {
                        toggleEditorControls(false);
                    }

                    // logoEntity starts as an empty LogoEntity in onCreate. applyImageEntity then
                    // does nothing unless the reloaded row has a path.
                    if (logoEntity != null) {
                        new Gson().toJson(database.getImageEntityDao().getLogo(1));
                        logoEntity = database.getImageEntityDao().getLogo(1);
                        applyImageEntity(CustomBannerActivity.this, logoEntity);
                    } else {
                        setPlaceholderVisible(false);
                    }
                }
            }
        }
    });
    /**
     * Background-colour result from the "BG_COLOR" extra. The colour is painted on the image view
     * and also into a 1500×1500 backgroundBitmap so that export has pixels to merge with. The same
     * canvas-refill steps as bannerImageLauncher follow.
     */
    public final ActivityResultLauncher<Intent> colorPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
                if (intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String color_code = bundle.getString("BG_COLOR");
                        if (color_code != null) {

                            // Color.parseColor throws IllegalArgumentException for a string it
                            // does not recognise. The colour also fills backgroundBitmap, which
                            // share and download require.
                            bannerImageView.setBackgroundColor(Color.parseColor(color_code));
                            // 1500×1500 matches the size openImagePicker asks for and the width
                            // below which downloadBanner resizes the background.
                            backgroundBitmap = Bitmap.createBitmap(1500, 1500, Bitmap.Config.ARGB_8888);
                            backgroundBitmap.eraseColor(Color.parseColor(color_code));
                            addImageLayout.setVisibility(View.GONE);
                            binding.toolsLeft.setVisibility(View.VISIBLE);
                            binding.toolsRight.setVisibility(View.VISIBLE);
                            binding.addTextHint.setVisibility(View.VISIBLE);
                            binding.toolsHeader.setVisibility(View.VISIBLE);
                            binding.toolsFooter.setVisibility(View.VISIBLE);
                            binding.toolsBanner.setVisibility(View.VISIBLE);
                            binding.toolsTop.setVisibility(View.VISIBLE);
                            binding.toolsBottom.setVisibility(View.VISIBLE);
                            // Clearing the image bitmap lets the background colour show through.
                            bannerImageView.setImageBitmap(null);
                        }
                    }
                }

                if (!motionView.getEntities().isEmpty()) {
                    // a background picked again: the canvas keeps what it holds
                } else if (database.getProfileDao().getSelectedProfile() != null) {
                    currentProfile = database.getProfileDao().getSelectedProfile();
                    restoreProfileState();
                } else {
                    if (styleEntity != null) {
                        database.getTextEntityDao().getText(1);

                        styleEntity = database.getTextEntityDao().getStyle(1);
                        applyStyleEntity(CustomBannerActivity.this, styleEntity);
                    } else {
                        toggleEditorControls(false);
                    }

                    if (logoEntity != null) {
                        new Gson().toJson(database.getImageEntityDao().getLogo(1));
                        logoEntity = database.getImageEntityDao().getLogo(1);
                        applyImageEntity(CustomBannerActivity.this, logoEntity);
                    } else {
                        setPlaceholderVisible(false);
                    }
                }
            }
        }
    });

    /**
     * The activity argument is unused. DateFormat's "hh" is the 12-hour clock, so at 15:04:09 the
     * result is "/banner_03_04_09.png". The leading slash makes the name usable as a path suffix
     * after a folder.
     */
    public static String createBannerFileName(CustomBannerActivity activity) {
        return "/banner" + DateFormat.format("_hh_mm_ss", new Date()).toString() + ".png";
    }

    /**
     * Static form of setBackgroundBitmap. Both post the same ReplaceImageRunnable on motionView so
     * it runs on the UI thread.
     */
    public static void setBannerBitmap(CustomBannerActivity activity, Bitmap originalBitmap) {
        activity.motionView.post(new ReplaceImageRunnable(activity, originalBitmap));
    }

    /**
     * Sends the API key, the business id as a string, profileKey and the image name.
     * UploadLogoCallback receives the response together with the same name and id.
     */
    public static void uploadProfileLogo(CustomBannerActivity activity, int logoBusinessId, String imgName) {
        RetrofitInterFace images = RetrofitClients.getApi();
        images.uploadLogo(DigitalBanner.getApiKey(), logoBusinessId + "", activity.profileKey, imgName).enqueue(new UploadLogoCallback(activity, imgName, logoBusinessId));
    }

    /**
     * The post-decrement returns the value before lowering it; the callers here ignore the return
     * value.
     */
    public static int decrementSelectedOptionCount(CustomBannerActivity activity) {
        return activity.selectedOptionCount--;
    }

    /**
     * Resets the selected text or sticker: default typeface (null), black text and shadow, zero
     * blur and offsets, and rotation 0. At most one entity is selected, so at most one of the two
     * blocks runs. Each setter redraws the view.
     */
    public final void resetTextStyle() {
        if (getSelectedTextEntity() != null) {
            setTextFont(null);
            setTextColor(Color.BLACK);
            setTextShadowColor(Color.BLACK);
            setTextShadowBlur(0.0F);
            setTextShadowX(0.0F);
            setTextShadowY(0.0F);
            MotionEntity selectedEntity = motionView.getSelectedEntity();
            Objects.requireNonNull(selectedEntity);
            selectedEntity.getLayer().rotation = 0.0F;
        }
        if (getSelectedStickerEntity() != null) {
            setTextFont(null);
            setTextColor(Color.BLACK);
            setTextShadowColor(Color.BLACK);
            setTextShadowBlur(0.0F);
            setTextShadowX(0.0F);
            setTextShadowY(0.0F);
            MotionEntity selectedEntity = motionView.getSelectedEntity();
            Objects.requireNonNull(selectedEntity);
            selectedEntity.getLayer().rotation = 0.0F;
        }
    }

    /**
     * Sticker pick: Glide loads the URL as a bitmap, which becomes a FrameEntity sized to the
     * square canvas. The entity is added and positioned, and the sticker sheet is toggled
     * (collapsed if it was expanded). onLoadCleared does nothing.
     */
    @Override
    public void loadImageFromUrl(int viewId, String imageUrl) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(imageUrl);
        requestBuilder.into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = (Bitmap) resource;
                motionView.addEntityAndPosition(new FrameEntity(new Layer(), bitmap, canvasWidth, canvasWidth));
                motionView.invalidate();
                toggleSheet(stickerSheet);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Persists placed text and logo entities. Text is saved only while textEditable is false, and
     * the logo only while imageEditable is false. With a profile id, a per-profile row keyed by
     * the category id is queued on the repository executor. With no profile, the id-1 TextStyle or
     * LogoEntity row is written directly. Finally the pager and colour positions are copied into
     * footerSettings, which stays in memory here.
     */
    public final void saveEditorState() {

        // Iterating a copy keeps the loop independent of changes to the entity list while it runs.
        for (MotionEntity layer : new ArrayList<>(motionView.getEntities())) {
            if (layer instanceof TextEntity) {
                if (!textEditable) {
                    MotionEntity texts = (TextEntity) layer;
                    // The saved font name comes from fontAdapter's selected position, not from the
                    // entity's typeface. applyTextEntity moves that selection to the restored font
                    // for this reason.
                    String fontFamily = Arrays.asList(getResources().getStringArray(R.array.fonts_array)).get(fontAdapter.getSelectedPosition());

                    TextHistory historyEntity = new TextHistory();
                    if (currentProfile != null) {
                        if (currentProfile.id != null) {
                            // Both id and profileId take the category id, so each profile has one
                            // text row that later saves overwrite.
                            int categoryId = database.getProfileDao().getCategoryId(currentProfile.id);
                            historyEntity.id = categoryId;
                            historyEntity.profileId = categoryId;
                            TextLayer textLayer = (TextLayer) texts.layer;
                            historyEntity.x = textLayer.x;
                            historyEntity.y = textLayer.y;
                            historyEntity.text = textLayer.text;
                            historyEntity.fontName = fontFamily;
                            historyEntity.width = textLayer.width;
                            historyEntity.rotation = textLayer.rotation;
                            historyEntity.scale = textLayer.scale;
                            historyEntity.flipped = textLayer.flipped;
                            historyEntity.color = textLayer.font.color;
                            historyEntity.shadowColor = textLayer.font.shadowColor;
                            historyEntity.shadowDx = textLayer.font.shadowDx;
                            historyEntity.shadowDy = textLayer.font.shadowDy;
                            historyEntity.shadowRadius = textLayer.font.shadowRadius;
                            repository.executor.execute(new r4.InsertTextHistoryRunnable(repository, historyEntity, 0));
                        }
                    } else {
                        // The no-profile branch is synchronous and always writes id 1; a second
                        // text entity on the canvas overwrites the first in the same pass.
                        TextStyle favoriteEntity = new TextStyle();
                        favoriteEntity.id = 1;
                        TextLayer textLayer = (TextLayer) texts.layer;
                        favoriteEntity.x = textLayer.x;
                        favoriteEntity.y = textLayer.y;
                        favoriteEntity.text = textLayer.text;
                        favoriteEntity.fontName = fontFamily;
                        favoriteEntity.width = textLayer.width;
                        favoriteEntity.rotation = textLayer.rotation;
                        favoriteEntity.scale = textLayer.scale;
                        favoriteEntity.flipped = textLayer.flipped;
                        favoriteEntity.color = textLayer.font.color;
                        favoriteEntity.shadowColor = textLayer.font.shadowColor;
                        favoriteEntity.shadowDx = textLayer.font.shadowDx;
                        favoriteEntity.shadowDy = textLayer.font.shadowDy;
                        favoriteEntity.shadowRadius = textLayer.font.shadowRadius;
                        database.getTextEntityDao().insert(favoriteEntity);
                    }
                }
            } else if (layer instanceof ImageEntity) {
                // The logo keeps its stored file reference: the per-profile row copies
                // currentProfile.logo, and the id-1 row re-reads row 1 for its path.
                if (!imageEditable) {
                    MotionEntity images = (ImageEntity) layer;

                    ImagePosition imageEntity = new ImagePosition();
                    if (currentProfile != null) {
                        if (currentProfile.id != null) {
                            int categoryId = database.getProfileDao().getCategoryId(currentProfile.id);
                            imageEntity.id = categoryId;
                            imageEntity.profileId = categoryId;
                            Layer imageLayer = images.layer;
                            imageEntity.x = imageLayer.x;
                            imageEntity.y = imageLayer.y;
                            imageEntity.width = imageLayer.width;
                            imageEntity.rotation = imageLayer.rotation;
                            imageEntity.scale = imageLayer.scale;
                            imageEntity.flipped = imageLayer.flipped;
                            imageEntity.logo = currentProfile.logo;
                            repository.executor.execute(new r4.InsertImagePositionRunnable(repository, imageEntity));
                        }
                    } else if (logoEntity != null && logoEntity.path != null) {
                        LogoEntity imageEntriesEntity = new LogoEntity();
                        LogoEntity savedLogo = logoEntity = database.getImageEntityDao().getLogo(1);
                        imageEntriesEntity.id = 1;
                        Layer imageLayer = images.layer;
                        imageEntriesEntity.x = imageLayer.x;
                        imageEntriesEntity.y = imageLayer.y;
                        imageEntriesEntity.width = imageLayer.width;
                        imageEntriesEntity.rotation = imageLayer.rotation;
                        imageEntriesEntity.scale = imageLayer.scale;
                        imageEntriesEntity.flipped = imageLayer.flipped;
                        imageEntriesEntity.path = savedLogo.path;
                        database.getImageEntityDao().insertLogo(imageEntriesEntity);

                        new Gson().toJson(imageEntriesEntity);
                    }
                }
            }
        }

        // footerSettings may be null when the footer DAO had no row, so the positions are copied
        // only when a row exists.
        if (footerSettings != null) {
            footerSettings.pagerPosition = mainPager.getCurrentItem();
            footerSettings.footerColorPosition = footerColorAdapter.getSelectedPosition();
            footerSettings.textColorPosition = textColorAdapter.getSelectedPosition();
        }

    }

    /**
     * Requires currentProfile with a non-null id. textHistory and logoPosition get their keys
     * written before the database reload replaces them. After the reload either field may be null.
     */
    public void restoreProfileState() {
        // Placeholders are made when a previous reload left the fields null, because their keys
        // are written before the next reload.
        if (textHistory == null) textHistory = new TextHistory();
        if (logoPosition == null) logoPosition = new ImagePosition();

        // With a tagline, the stored TextHistory for the category id is replayed. If none is
        // stored, a new entity is created with the tagline text. Without a tagline, the text tools
        // are hidden.
        if (currentProfile.tagline != null) {
            int categoryId = database.getProfileDao().getCategoryId(currentProfile.id);
            textHistory.profileId = categoryId;
            textHistory.id = categoryId;
            textHistory.text = currentProfile.tagline == null ? getString(R.string.double_tap_to_edit_text) : currentProfile.tagline;

            if (textHistory.profileId == categoryId) {
                database.getTextPointDao().getHistory(categoryId);
            }

            // The reload can return null; the else branch below then starts a fresh entity.
            textHistory = database.getTextPointDao().getHistory(textHistory.profileId);

            if (textHistory != null) {
                applyTextEntity(textHistory);
            } else {
                this.addNewTextEntity(currentProfile.tagline);
            }
        } else {
            toggleEditorControls(false);
        }

        // With a logo, the stored position is replayed through restoreImageEntity. If no position
        // is stored, the file under logoFolderPath is loaded if present. A missing file or no logo
        // leaves the logo tools hidden.
        if (currentProfile.logo != null) {

            int categoryId = database.getProfileDao().getCategoryId(currentProfile.id);
            logoPosition.profileId = categoryId;
            logoPosition.id = categoryId;

            database.getImagePointDao().getByProfile(categoryId);

            logoPosition = database.getImagePointDao().getByProfile(logoPosition.profileId);

            if (logoPosition != null) {

                restoreImageEntity(logoPosition);
            } else {
                // This path places the image with ReplaceImageRunnable, not as a positioned
                // ImageEntity, and does not set imageEditable.
                File file = new File(logoFolderPath + currentProfile.logo);
                if (file.exists()) {
                    Bitmap bm = BitmapLoader.load(file.getAbsolutePath());
                    setBackgroundBitmap(bm);
                } else {
                    setPlaceholderVisible(false);
                }
            }

        } else {
            setPlaceholderVisible(false);
        }
    }

    /**
     * Replays the no-profile text style. Text is read for styleEntity's id, a TextEntity is built,
     * the row is reloaded into styleEntity, and its position, size, flip, colour and shadow are
     * copied onto the layer before it is added. The style argument then drives the setters, which
     * act on the currently selected text or sticker entity. The font name is read from row 1.
     * textEditable becomes false, so later saves persist the text.
     */
    public static void applyStyleEntity(CustomBannerActivity activity, TextStyle style) {
        new Gson().toJson(style);

        TextLayer text = new TextLayer();
        Font textFont = new Font();
        textFont.color = Color.BLACK;
        textFont.size = 0.075f;
        textFont.typeface = ResourcesCompat.getFont(activity.appContext, R.font.abril_fatface);
        // Requires styleEntity non-null, and the reload at the next step must return a row or the
        // field copies fail.
        if (activity.styleEntity != null) {
            text.font = textFont;
            text.text = activity.database.getTextEntityDao().getText(activity.styleEntity.id);

            MotionEntity textItem = new TextEntity(text, activity.canvasWidth, activity.canvasWidth);
            textItem.moveCenterTo(textItem.absoluteCenter());

            TextStyle savedStyle = activity.database.getTextEntityDao().getStyle(activity.styleEntity.id);
            activity.styleEntity = savedStyle;

            TextLayer textLayer = (TextLayer) textItem.layer;
            textLayer.x = savedStyle.x;
            textLayer.y = savedStyle.y;
            textLayer.rotation = savedStyle.rotation;
            textLayer.width = savedStyle.width;
            textLayer.scale = savedStyle.scale;
            textLayer.flipped = savedStyle.flipped;
            Font font = textLayer.font;
            font.color = savedStyle.color;
            font.shadowRadius = savedStyle.shadowRadius;
            font.shadowColor = savedStyle.shadowColor;
            font.shadowDy = savedStyle.shadowDy;
            font.shadowDx = savedStyle.shadowDx;

            activity.motionView.addEntity(textItem);
            activity.motionView.invalidate();
        }
        String styleValue = Arrays.asList(activity.getResources().getStringArray(R.array.fonts_array)).get(activity.fontAdapter.getSelectedPosition());
        if (style != null) {
            activity.setTextColor(style.color);
            activity.setTextShadowColor(style.shadowColor);
            activity.setTextShadowBlur(style.shadowRadius);
            activity.setTextShadowX(style.shadowDx);
            activity.setTextShadowY(style.shadowDy);
            Context context = activity.appContext;
            // getIdentifier returns 0 when no font resource has that name, and
            // ResourcesCompat.getFont throws Resources.NotFoundException for id 0.
            int id = context.getResources().getIdentifier(activity.database.getTextEntityDao().getFontName(1), "font", activity.appContext.getPackageName());
            activity.setTextFont(ResourcesCompat.getFont(context, id));
            activity.textEditable = false;
            EditorHints.onTextAdded(activity.appContext);
            activity.toggleEditorControls(true);
            activity.motionView.unselectEntity();
        }
    }

    /**
     * Replays the no-profile logo row. Its path is relative to logoFolderPath. The file is
     * decoded, then reloaded through BitmapLoader when it exists. A null bitmap leaves the canvas
     * unchanged. On success, imageEditable becomes false so later saves persist the logo.
     */
    public static void applyImageEntity(CustomBannerActivity activity, LogoEntity logoEntries) {

        if (logoEntries != null && logoEntries.path != null) {

            File file = new File(activity.logoFolderPath + logoEntries.path);
            file.toString();
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (file.exists()) {
                bm = BitmapLoader.load(file.getAbsolutePath());
            }
            Objects.toString(bm);
            if (bm != null) {

                activity.motionView.addEntityAndPosition(new ImageEntity(new Layer(), bm, activity.canvasWidth, activity.canvasWidth));
                activity.motionView.invalidate();

                // The layer is reached through getSelectedEntity, so this relies on
                // addEntityAndPosition leaving the new entity selected. Position, width, rotation,
                // scale and flip are taken from the row.
                activity.motionView.getSelectedEntity().getLayer().x = logoEntries.x;
                activity.motionView.getSelectedEntity().getLayer().y = logoEntries.y;
                activity.motionView.getSelectedEntity().getLayer().width = logoEntries.width;
                activity.motionView.getSelectedEntity().getLayer().rotation = logoEntries.rotation;
                activity.motionView.getSelectedEntity().getLayer().scale = logoEntries.scale;
                activity.motionView.getSelectedEntity().getLayer().flipped = logoEntries.flipped;

                EditorHints.onImageAdded(activity.appContext);
                activity.imageEditable = false;
            }
        }
    }

    /**
     * Same steps as applyImageEntity, with its path also relative to logoFolderPath, but for a
     * per-profile row. It also shows the logo tools.
     */
    public final void restoreImageEntity(ImagePosition imageEntity) {

        new Gson().toJson(imageEntity);

        // Does nothing for a null row or a row without a logo reference.
        if (imageEntity != null && imageEntity.logo != null) {

            File file = new File(logoFolderPath + imageEntity.logo);
            Bitmap bm = BitmapFactory.decodeFile(new File(logoFolderPath, imageEntity.logo).getAbsolutePath());
            if (file.exists()) {
                bm = BitmapLoader.load(file.getAbsolutePath());
            }

            if (bm != null) {
                this.motionView.addEntityAndPosition(new ImageEntity(new Layer(), bm, canvasWidth, canvasWidth));
                this.motionView.invalidate();

                motionView.getSelectedEntity().getLayer().x = imageEntity.x;
                motionView.getSelectedEntity().getLayer().y = imageEntity.y;
                motionView.getSelectedEntity().getLayer().width = imageEntity.width;
                motionView.getSelectedEntity().getLayer().rotation = imageEntity.rotation;
                motionView.getSelectedEntity().getLayer().scale = imageEntity.scale;
                motionView.getSelectedEntity().getLayer().flipped = imageEntity.flipped;
                EditorHints.onImageAdded(appContext);

                // Shows the logo move, rotate, flip, resize and delete tools and hides the
                // add-logo hint.
                setPlaceholderVisible(true);
                imageEditable = false;
            }
        }
    }

    /**
     * Copies the five show flags into checkboxState, which must already be non-null; a null
     * argument is ignored. In the exit handler the field is assigned the argument first, so both
     * name the same object.
     */
    public final void applyCheckboxState(FooterVisibility state) {
        if (state != null) {
            this.checkboxState.showName = state.showName;
            this.checkboxState.showPhone = state.showPhone;
            this.checkboxState.showEmail = state.showEmail;
            this.checkboxState.showWeb = state.showWeb;
            this.checkboxState.showAddress = state.showAddress;
        }
    }

    /**
     * Two-tab sheets: the selected tab gets the selected shape and the other tab the unselected
     * one.
     */
    public final void setTabSelected(TextView selectedTab, TextView unselectTab) {
        selectedTab.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_tab_selected));
        unselectTab.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_tab_unselected));
    }

    /**
     * Four-tab footer sheet; the first argument is highlighted and the other three are cleared.
     */
    public final void setFooterTabSelected(TextView selectedTab, TextView unSelectTabOne, TextView unselectTabTwo, TextView unselectTabThee) {

        selectedTab.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_tab_selected));
        unSelectTabOne.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_tab_unselected));
        unselectTabTwo.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_tab_unselected));
        unselectTabThee.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_tab_unselected));
    }

    /**
     * Shows the first layout and hides the other three, for the footer sheet's initial tab.
     */
    public final void showFirstLayout(LinearLayout profileLayout, LinearLayout footerLayoutColor, LinearLayout footerLayoutColors, LinearLayout textLayoutColor) {

        profileLayout.setVisibility(View.VISIBLE);
        footerLayoutColor.setVisibility(View.GONE);
        footerLayoutColors.setVisibility(View.GONE);
        textLayoutColor.setVisibility(View.GONE);
    }

    /**
     * Initial state of the two-tab font and shadow sheets: the first page visible and the second
     * hidden.
     */
    public final void showFirstConstraintLayout(ConstraintLayout topLayout, ConstraintLayout bottomLayout) {

        topLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Exports and shares the banner. The layoutCapture drawing cache is captured, watermarked
     * unless the reward was earned, resized, and merged over backgroundBitmap. The result is saved
     * as a PNG and sent with ACTION_SEND through a FileProvider URI with a read grant, plus a
     * message and store link. Without a background, only a toast is shown.
     */
    public final void shareBanner() {

        View v = binding.layoutCapture;
        if (backgroundBitmap != null) {
            String fileName = "wish_" + DateFormat.format("hh:mm:sss", new Date()).toString() + ".png";
            v.invalidate();
            v.setDrawingCacheEnabled(true);
            Bitmap testImage;
            // Without the reward the exported banner carries the watermark
            if (!skipResourceScale) {
                testImage = WatermarkUtils.addWatermark(getResources(), BitmapLoader.resize(Bitmap.createBitmap(v.getDrawingCache())));
            } else {
                testImage = BitmapLoader.resize(Bitmap.createBitmap(v.getDrawingCache()));
            }

            v.setDrawingCacheEnabled(false);
            Bitmap combineBitmap = BitmapLoader.merge(backgroundBitmap, testImage);
            String imagePath = FileUtils.saveImage(appContext, combineBitmap, fileName, Bitmap.CompressFormat.PNG, 100);
            File file = new File(imagePath);
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri imageUri = FileProvider.getUriForFile(appContext, "com.solletor.banner.provider", file);
            Objects.requireNonNull(imageUri.getPath());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share Digital Banner"));
        } else {
            showToast("Please add background image.");
        }
    }

    /**
     * hideFrameCard, hideStickerCard, showStickerCard, hideShapeCard and hideBottomToolCard each
     * act only from the opposite visibility, so their animation plays once per change.
     */
    public final void hideFrameCard() {

        if (frameCard.getVisibility() == View.VISIBLE) {
            frameCard.setVisibility(View.GONE);
            frameCard.startAnimation(hideAnimation);
        }
    }

    public final void hideStickerCard() {
        if (stickerCard.getVisibility() == View.VISIBLE) {
            stickerCard.setVisibility(View.GONE);
            stickerCard.startAnimation(hideAnimation);
        }
    }

    public final void showStickerCard() {
        if (stickerCard.getVisibility() == View.GONE) {
            stickerCard.setVisibility(View.VISIBLE);
            stickerCard.startAnimation(showAnimation);
        }
    }

    /**
     * true shows the text tools and hides the add-text hint; false does the reverse.
     */
    public final void toggleEditorControls(boolean isTextAdded) {
        if (isTextAdded) {
            binding.addTextHint.setVisibility(View.GONE);
            binding.textTools.setVisibility(View.VISIBLE);
        } else {
            binding.addTextHint.setVisibility(View.VISIBLE);
            binding.textTools.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the new-profile text and button, then lists profiles from the DAO, or starts a server
     * fetch when the DAO returns null. A new adapter is built each call. Each row whose selected
     * flag is 1 becomes the selected position, so the last such row wins; flags [0, 1, 1] select
     * position 2.
     */
    public final void setupProfileList(LinearLayout bottomSheet) {
        final RecyclerView list = bottomSheet.findViewById(R.id.recycler_view_profile);
        TextView addProfile = bottomSheet.findViewById(R.id.text_view_new_profile);
        final ImageButton fabProfile = (FloatingActionButton) bottomSheet.findViewById(R.id.fab_new_profile);

        addProfile.setOnClickListener(new NewProfileOrMoreListener(this, 0));

        fabProfile.setOnClickListener(new NewProfileOrRedoListener(this, 0));

        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        if (database.getProfileDao().getAll() != null) {
            profiles = database.getProfileDao().getAll();
        } else {
            fetchBusinessInfo();
        }

        profileAdapter = new ProfileAdapter(profiles, new ProfileSwitchListener(this));
        list.setAdapter(profileAdapter);
        for (int x = 0; x < profiles.size(); x++) {
            if (profiles.get(x).selected == 1) {
                profileAdapter.setSelectedPosition(x);
            }
        }
    }

    /**
     * Fills the five profile fields from currentProfile, showing null values as empty. The save
     * button gets the five EditTexts; cancel closes the form. Requires currentProfile non-null and
     * profileLayout assigned by setupBottomSheets first.
     */
    public final void setupProfileForm(LinearLayout bottomSheet) {
        EditText name = bottomSheet.findViewById(R.id.name_tiet);
        EditText address = bottomSheet.findViewById(R.id.address_tiet);
        EditText phone = bottomSheet.findViewById(R.id.phone_tiet);
        EditText email = bottomSheet.findViewById(R.id.mail_tiet);
        EditText web = bottomSheet.findViewById(R.id.web_tiet);
        Button saveButton = bottomSheet.findViewById(R.id.save_button);
        Button cancelButton = bottomSheet.findViewById(R.id.cancel_button);

        name.setBackground(null);
        address.setBackground(null);
        phone.setBackground(null);
        email.setBackground(null);
        web.setBackground(null);

        name.setText(currentProfile.name != null ? currentProfile.name : "");
        address.setText(currentProfile.address != null ? currentProfile.address : "");
        phone.setText(currentProfile.phone != null ? currentProfile.phone : "");
        email.setText(currentProfile.email != null ? currentProfile.email : "");
        web.setText(currentProfile.website != null ? currentProfile.website : "");

        saveButton.setOnClickListener(new ProfileFormSaveListener(this, name, address, phone, email, web));

        cancelButton.setOnClickListener(new FontColorOrCloseFormListener(this, 1));
    }


    public final void hideBottomToolCard() {
        if (bottomToolCard.getVisibility() == View.VISIBLE) {
            bottomToolCard.setVisibility(View.GONE);
            bottomToolCard.startAnimation(hideAnimation);
        }
    }

    /**
     * Same runnable as setBannerBitmap, posted so the replacement runs on the UI thread.
     */
    public final void setBackgroundBitmap(Bitmap originalBitmap) {
        motionView.post(new ReplaceImageRunnable(this, originalBitmap));
    }

    /**
     * Opens ProfileActivity with four boolean extras set true. Only result code 1100 is acted on,
     * in profileEditLauncher.
     */
    public final void launchProfileEditor() {
        profileEditLauncher.launch(new Intent(CustomBannerActivity.this, ProfileActivity.class)
                .putExtra("UPDATE", true)
                .putExtra("IS_NEW", true)
                .putExtra("NEW_PROFILE", true)
                .putExtra("RESULT", true), null);
    }

    /**
     * Rebuilds a saved per-profile text. The text comes from the DAO, or from the double-tap hint
     * when none is stored. The textHistory field is reloaded for its position and style, while
     * textEntries supplies the colours and shadows passed through the setters. Both callers here
     * pass a non-null row just loaded for the same key, which the reload depends on.
     */
    public final void applyTextEntity(TextHistory textEntries) {

        TextLayer text = new TextLayer();
        Font textFont = new Font();
        textFont.color = Color.BLACK;
        textFont.size = 0.075f;
        textFont.typeface = ResourcesCompat.getFont(appContext, R.font.abril_fatface);
        if (database.getTextPointDao().getText(textHistory.profileId) != null) {
            text.text = database.getTextPointDao().getText(textHistory.profileId);
        } else {
            text.text = getString(R.string.double_tap_to_edit_text);
        }

        text.font = textFont;

        MotionEntity textItem = new TextEntity(text, canvasWidth, canvasWidth);
        textItem.moveCenterTo(textItem.absoluteCenter());

        // The field is replaced by this reload; a null result would fail on the next field copy.
        textHistory = database.getTextPointDao().getHistory(textHistory.profileId);

        TextLayer textLayer = (TextLayer) textItem.layer;
        textLayer.x = textHistory.x;
        textLayer.y = textHistory.y;
        textLayer.rotation = textHistory.rotation;
        textLayer.width = textHistory.width;
        textLayer.scale = textHistory.scale;
        textLayer.flipped = textHistory.flipped;
        textLayer.font.color = textHistory.color;
        textLayer.font.shadowRadius = textHistory.shadowRadius;
        textLayer.font.shadowColor = textHistory.shadowColor;
        textLayer.font.shadowDy = textHistory.shadowDy;
        textLayer.font.shadowDx = textHistory.shadowDx;

        this.motionView.addEntity(textItem);
        this.motionView.invalidate();
        this.setTextColor(textEntries.color);
        this.setTextShadowColor(textEntries.shadowColor);
        this.setTextShadowBlur(textEntries.shadowRadius);
        this.setTextShadowX(textEntries.shadowDx);
        this.setTextShadowY(textEntries.shadowDy);
        // The font is looked up by resource name; a name with no matching font resource gives id
        // 0, for which getFont throws.
        int id = appContext.getResources().getIdentifier(database.getTextPointDao().getFontName(textHistory.profileId), "font", appContext.getPackageName());
        this.setTextFont(ResourcesCompat.getFont(appContext, id));
        // the font list shows the restored font, so the next save keeps it
        fontAdapter.setSelectedPosition(Math.max(0, Arrays.asList(getResources().getStringArray(R.array.fonts_array)).indexOf(database.getTextPointDao().getFontName(textHistory.profileId))));
        // Marks the text as placed so saveEditorState persists it on the next pause, share,
        // download or exit.
        textEditable = false;
        EditorHints.onTextAdded(appContext);
        this.toggleEditorControls(true);
        this.motionView.unselectEntity();
    }

    /**
     * Places a text in the default style (black, size 0.075, abril_fatface) centred on the square
     * canvas. It marks the text for saving, shows the text tools and clears the selection.
     */
    public final void addNewTextEntity(String enteredText) {
        TextLayer text = new TextLayer();
        Font textFont = new Font();
        textFont.color = Color.BLACK;
        textFont.size = 0.075f;
        textFont.typeface = ResourcesCompat.getFont(appContext, R.font.abril_fatface);
        text.font = textFont;
        text.text = enteredText;

        MotionEntity textItem = new TextEntity(text, canvasWidth, canvasWidth);
        this.motionView.addEntity(textItem);
        textItem.moveCenterTo(textItem.absoluteCenter());
        this.motionView.invalidate();

        textEditable = false;
        toggleEditorControls(true);
        this.motionView.unselectEntity();
    }

    /**
     * Unlike addNewTextEntity, this sizes the entity by motionView's measured size and centres it
     * exactly; a 1080×1350 view centres it at (540, 675). It also shows the text tools card, and
     * does not clear the selection.
     */
    public final void addDefaultTextEntity() {
        TextLayer text = createDefaultTextEntity();
        MotionEntity textItem = new TextEntity(text, this.motionView.getMeasuredWidth(), this.motionView.getMeasuredHeight());
        this.motionView.addEntity(textItem);

        PointF centerPoint = textItem.absoluteCenter();
        centerPoint.y = this.motionView.getMeasuredHeight() / 2f;
        centerPoint.x = this.motionView.getMeasuredWidth() / 2f;

        textItem.moveCenterTo(centerPoint);
        this.motionView.invalidate();
        this.textToolsCard.setVisibility(View.VISIBLE);
        this.textToolsCard.startAnimation(showAnimation);
        textEditable = false;
        toggleEditorControls(true);
    }

    /**
     * setTextColor and the font and shadow setters below each write one field on the selected text
     * or sticker layer, call updateEntity(true) and redraw. With nothing suitable selected they do
     * nothing.
     */
    public final void setTextColor(int color) {

        TextEntity textItem = getSelectedTextEntity();
        if (textItem != null) {
            ((TextLayer) textItem.layer).font.color = color;
            textItem.updateEntity(true);
            this.motionView.invalidate();
        }

        StickerEntity stickerItem = getSelectedStickerEntity();
        if (stickerItem != null) {
            ((TextLayer) stickerItem.layer).font.color = color;
            stickerItem.updateEntity(true);
            this.motionView.invalidate();
        }
    }

    /**
     * ViewPump intercepts view inflation, so wrapping the base context lets its interceptors act
     * on every view this activity inflates.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * A null typeface is stored as is; resetTextStyle uses this to clear a chosen font.
     */
    public final void setTextFont(Typeface typeBeans) {

        TextEntity textItem = getSelectedTextEntity();
        if (textItem != null) {
            ((TextLayer) textItem.layer).font.typeface = typeBeans;
            textItem.updateEntity(true);
            this.motionView.invalidate();
        }

        StickerEntity stickerItem = getSelectedStickerEntity();
        if (stickerItem != null) {
            ((TextLayer) stickerItem.layer).font.typeface = typeBeans;
            stickerItem.updateEntity(true);
            this.motionView.invalidate();
        }
    }

    /**
     * Shadow colour for the selected text or sticker; blur and offsets are set by the methods
     * below.
     */
    public final void setTextShadowColor(int color) {

        TextEntity textItem = getSelectedTextEntity();
        if (textItem != null) {
            ((TextLayer) textItem.layer).font.shadowColor = color;
            textItem.updateEntity(true);
            this.motionView.invalidate();
        }

        StickerEntity stickerItem = getSelectedStickerEntity();
        if (stickerItem != null) {
            ((TextLayer) stickerItem.layer).font.shadowColor = color;
            stickerItem.updateEntity(true);
            this.motionView.invalidate();
        }
    }

    /**
     * The shadow sheet's blur seek bar has a maximum of 26, and resetTextStyle passes 0.
     */
    public final void setTextShadowBlur(float blur) {

        TextEntity textItem = getSelectedTextEntity();
        if (textItem != null) {
            ((TextLayer) textItem.layer).font.shadowRadius = blur;
            textItem.updateEntity(true);
            this.motionView.invalidate();
        }

        StickerEntity stickerItem = getSelectedStickerEntity();
        if (stickerItem != null) {
            ((TextLayer) stickerItem.layer).font.shadowRadius = blur;
            stickerItem.updateEntity(true);
            this.motionView.invalidate();
        }
    }

    // Collapses any expanded bottom sheet when the user touches outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. Raw screen coordinates are compared with each expanded
        // sheet's global visible rect. If a sheet covers y 1200–1920 and the touch lands at y 400,
        // that sheet collapses. The event is still dispatched, so the touch also reaches the views
        // beneath.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (profileSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                profileLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    profileSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            if (fontSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                fontLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    fontSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            if (shadowSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                shadowLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    shadowSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            if (videoSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                videoLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    videoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            if (stickerSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                stickerLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    stickerSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            if (mainSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                footerLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    mainSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            if (profileListSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                profileListLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    profileListSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Horizontal shadow offset; resetTextStyle passes 0.
     */
    public final void setTextShadowX(float size) {

        TextEntity textItem = getSelectedTextEntity();
        if (textItem != null) {
            ((TextLayer) textItem.layer).font.shadowDx = size;
            textItem.updateEntity(true);
            this.motionView.invalidate();
        }
        StickerEntity stickerItem = getSelectedStickerEntity();
        if (stickerItem != null) {
            ((TextLayer) stickerItem.layer).font.shadowDx = size;
            stickerItem.updateEntity(true);
            this.motionView.invalidate();
        }
    }

    /**
     * Vertical shadow offset; resetTextStyle passes 0.
     */
    public final void setTextShadowY(float size) {

        TextEntity textItem = getSelectedTextEntity();
        if (textItem != null) {
            ((TextLayer) textItem.layer).font.shadowDy = size;
            textItem.updateEntity(true);
            this.motionView.invalidate();
        }

        StickerEntity stickerItem = getSelectedStickerEntity();
        if (stickerItem != null) {
            ((TextLayer) stickerItem.layer).font.shadowDy = size;
            stickerItem.updateEntity(true);
            this.motionView.invalidate();
        }
    }

    /**
     * A short toast centred on screen.
     */
    public final void showToast(String message) {

        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Acts only when exit is true: it saves the canvas, reloads the stored checkbox flags when
     * profiles exist, copies the footer positions, pauses Glide and finishes. When exit is false
     * nothing happens.
     */
    @Subscribe
    public void getMessage(ExitEvent event) {

        if (event.exit) {

            if (motionView != null) {
                saveEditorState();
            }
            if (profiles != null) {
                if (profiles.size() > 0) {
                    applyCheckboxState(checkboxState = database.getSelectedOptionDao().getVisibility());
                    new Gson().toJson(checkboxState);
                }
            }

            if (footerSettings != null) {
                footerSettings.pagerPosition = mainPager.getCurrentItem();
                footerSettings.footerColorPosition = footerColorAdapter.getSelectedPosition();
                footerSettings.textColorPosition = textColorAdapter.getSelectedPosition();
            }

            Glide.with(this).pauseRequests();
            finish();
        }
    }

    /**
     * Builds the default-style layer carrying the double-tap hint, for addDefaultTextEntity.
     */
    public final TextLayer createDefaultTextEntity() {
        TextLayer text = new TextLayer();

        Font textFont = new Font();
        textFont.color = Color.BLACK;
        textFont.size = 0.075f;
        textFont.typeface = ResourcesCompat.getFont(appContext, R.font.abril_fatface);

        text.font = textFont;
        text.text = getResources().getString(R.string.double_tap_to_edit_text);
        return text;
    }

    /**
     * With non-empty text, a selected text entity and a non-null profile type, the text is sent
     * with the profile's fields through addUserInformation, and UserInfoCallback receives the
     * reply. Then, whenever the profile has an id, the text is written to both the profile row and
     * the text row for that id.
     */
    @Override
    public void onInputConfirmed(String text) {
        if (!text.isEmpty() && motionView.getSelectedEntity() instanceof TextEntity) {
            Integer type = currentProfile.type;
            if (type != null) {
                // The extra field is the empty string for a non-zero type and null for type 0.
                String extra = type.intValue() != 0 ? "" : null;
                RetrofitInterFace api = RetrofitClients.getApi();
                String apiKey = DigitalBanner.getApiKey();
                FooterContent profile = currentProfile;
                api.addUserInformation(apiKey, profile.name, text, extra, profile.title, profile.phone, profile.address, profile.email, profile.website, profileKey).enqueue(new UserInfoCallback(this, text));
            }
        }
        FooterContent profile = currentProfile;
        if (profile != null) {
            Integer profileId = profile.id;
            if (profileId != null) {
                int intValue = profileId;
                Integer integer = intValue;
                if (integer.intValue() == intValue) {
                    database.getProfileDao().updateText(integer, text);
                }
                database.getTextPointDao().updateText(intValue, text);
            }
        }
    }

    /**
     * Live text edits. A non-empty text replaces the selected text or sticker text only when it
     * differs, which avoids needless redraws. An empty text shows the double-tap hint on a
     * selected text entity; a sticker keeps its last text.
     */
    @Override
    public void onTextChanged2(String text) {
        if (!text.isEmpty()) {

            TextEntity textItem = getSelectedTextEntity();
            if (textItem != null) {
                TextLayer text2 = (TextLayer) textItem.layer;
                if (!text.equals(text2.text)) {
                    text2.text = text;
                    textItem.updateEntity(true);
                    this.motionView.invalidate();
                }
            }

            StickerEntity stickerItem = getSelectedStickerEntity();
            if (stickerItem != null) {
                TextLayer text2 = (TextLayer) stickerItem.layer;

                if (!text.equals(text2.text)) {
                    text2.text = text;
                    stickerItem.updateEntity(true);
                    this.motionView.invalidate();
                }
            }

        } else {
            String hint = getResources().getString(R.string.double_tap_to_edit_text);

            TextEntity textItem = getSelectedTextEntity();
            if (textItem != null) {

                TextLayer text2 = (TextLayer) textItem.layer;
                text2.text = hint;
                textItem.updateEntity(true);
                this.motionView.invalidate();
            }
        }
    }

    /**
     * The getSelected...Entity methods each return the selection cast to one type, or null when
     * motionView is unset or the selection is of another type.
     */
    public final TextEntity getSelectedTextEntity() {

        if (this.motionView != null && this.motionView.getSelectedEntity() instanceof TextEntity) {
            return (TextEntity) this.motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    public final StickerEntity getSelectedStickerEntity() {
        if (this.motionView != null && this.motionView.getSelectedEntity() instanceof StickerEntity) {
            return (StickerEntity) this.motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    public final ShapeEntity getSelectedShapeEntity() {
        if (this.motionView != null && this.motionView.getSelectedEntity() instanceof ShapeEntity) {
            return (ShapeEntity) this.motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    public final FrameEntity getSelectedFrameEntity() {
        if (this.motionView != null && this.motionView.getSelectedEntity() instanceof FrameEntity) {
            return (FrameEntity) this.motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    public final ImageEntity getSelectedImageEntity() {

        if (this.motionView != null && this.motionView.getSelectedEntity() instanceof ImageEntity) {
            return (ImageEntity) this.motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    /**
     * Looks up the "_data" column of the URI. It returns an empty string when there is no row or
     * when any exception occurs; a null cursor throws inside the try and is caught. The cursor is
     * closed in finally on every path.
     */
    public String getPathFromUri(Uri uri, Context context) {
        Cursor cursor = null;
        try {
            String[] projection = {"_data"};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            Objects.requireNonNull(cursor);
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
            cursor.close();
        }
        return "";
    }

    /**
     * Saves the banner to the device. The overlay capture, watermarked unless the reward was
     * earned, is merged over backgroundBitmap. On SDK above 28 the result goes into MediaStore;
     * below that, a JPEG is written to the Download folder and then scanned into the media index.
     * A progress dialog is shown and DownloadDoneRunnable is posted after 1500 ms. Any exception
     * turns off the cache, dismisses the dialog and shows a failure toast.
     */
    public final void downloadBanner() {

        if (backgroundBitmap != null) {
            View v = binding.layoutCapture;
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            String todayIs = DateFormat.format("hh:mm:sss", new Date()).toString();
            String fileName = "BIMG__" + todayIs;
            // SDK 29 and up matches the RELATIVE_PATH branch in saveBitmapToGallery.
            if (Build.VERSION.SDK_INT > 28) {
                try {
                    Bitmap testImage;
                    if (!skipResourceScale) {
                        testImage = WatermarkUtils.addWatermark(getResources(), BitmapLoader.resize(Bitmap.createBitmap(v.getDrawingCache())));
                    } else {
                        testImage = BitmapLoader.resize(Bitmap.createBitmap(v.getDrawingCache()));
                    }

                    // A background narrower than 1500 pixels is passed through BitmapLoader.resize
                    // before merging, and the result replaces the field.
                    if (backgroundBitmap.getWidth() < 1500) {
                        backgroundBitmap = BitmapLoader.resize(backgroundBitmap);
                    }

                    Bitmap combineBitmap = BitmapLoader.merge(backgroundBitmap, testImage);
                    saveBitmapToGallery(appContext, combineBitmap, fileName);
                    progressDialog.show("Downloading...");
                    new Handler().postDelayed(new g1.DownloadDoneRunnable(this, 1), 1500L);
                    v.setDrawingCacheEnabled(false);
                } catch (Exception e) {
                    v.setDrawingCacheEnabled(false);
                    progressDialog.dismiss();
                    showToast("The banner could not be downloaded.");
                    Objects.requireNonNull(e.getLocalizedMessage());
                }
            } else {
                try {
                    // The path is "/BIMG_" + "BIMG__<time>" + ".JPEG" inside the Download
                    // directory.
                    String fullPath = FileUtils.getDownloadDirectory() + "/BIMG_" + fileName + ".JPEG";
                    File img = new File(fullPath);
                    // An existing file with the same name is not overwritten; only a toast is
                    // shown and the drawing cache is left enabled.
                    if (!img.exists()) {
                        File file = new File(fullPath);
                        Bitmap testImage;
                        if (!skipResourceScale) {
                            testImage = WatermarkUtils.addWatermark(getResources(), BitmapLoader.resize(Bitmap.createBitmap(v.getDrawingCache())));
                        } else {
                            testImage = BitmapLoader.resize(Bitmap.createBitmap(v.getDrawingCache()));
                        }
                        Bitmap combineBitmap = BitmapLoader.merge(backgroundBitmap, testImage);
                        FileOutputStream stream = new FileOutputStream(file);
                        combineBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        // Scanning adds the written file to the media index so gallery apps list
                        // it.
                        MediaScannerConnection.scanFile(appContext, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
                        progressDialog.show("Downloading...");
                        new Handler().postDelayed(new g1.DownloadDoneRunnable(this, 1), 1500L);
                        v.setDrawingCacheEnabled(false);
                    } else {
                        showToast("All ready downloaded this banner...");
                    }
                } catch (Exception e) {
                    v.setDrawingCacheEnabled(false);
                    progressDialog.dismiss();
                    showToast("The banner could not be downloaded.");
                    Objects.requireNonNull(e.getLocalizedMessage());
                }
            }
        } else {
            // Without a background nothing is captured and the dialog is dismissed.
            progressDialog.dismiss();
            showToast("Please add background image.");
        }
    }

    /**
     * Creates a MediaStore image row named fileName and writes the bitmap into it as JPEG at
     * quality 100. On SDK 29 and up it is placed under DCIM/Camera. A failed insert, stream or
     * compress throws IOException. The half-made row is then deleted before rethrowing, and the
     * stream is closed in finally.
     */
    public final void saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) throws IOException {

        String directory = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, directory);
        }

        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        OutputStream outputStream = null;

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            outputStream = resolver.openOutputStream(uri);
            if (outputStream == null) {
                throw new IOException("Failed to get output stream.");
            }
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }
        } catch (IOException e) {
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Closes the start drawer if it is open, otherwise the end drawer; at most one is closed per
     * call.
     */
    public final void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);

        }
    }

    /**
     * Asks PickImagesActivity for a 1500×1500 image; bannerImageLauncher handles the result.
     */
    public final void openImagePicker() {
        Bundle args = new Bundle();
        args.putInt("HEIGHT", 1500);
        args.putInt("WIDTH", 1500);
        Intent intent = new Intent(CustomBannerActivity.this, PickImagesActivity.class);
        intent.putExtras(args);
        bannerImageLauncher.launch(intent, null);
    }

    /**
     * Any state other than expanded (collapsed, hidden, dragging, settling) leads to expanded; an
     * expanded sheet collapses.
     */
    public final void toggleSheet(BottomSheetBehavior<View> sheetBehavior) {

        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Requests the business profiles for the API key and device id. On a successful response with
     * a body, profiles is filled in place when empty and the adapter is refreshed. The stored
     * selected profile is then reselected by id, the profile table is reset, and each server
     * profile is inserted with selected set to 1 on the repository executor. A failure reads the
     * message and changes nothing.
     */
    public final void fetchBusinessInfo() {
        RetrofitInterFace images = RetrofitClients.getApi();
        images.getBusinessInfo(DigitalBanner.getApiKey(), DigitalBanner.getAndroidId()).enqueue(new Callback<BusinessInfoRes>() {
            @Override
            public void onFailure(Call<BusinessInfoRes> call, Throwable t) {
                String message = t.getLocalizedMessage();
                Objects.requireNonNull(message);
            }

            @Override
            public void onResponse(Call<BusinessInfoRes> call, Response<BusinessInfoRes> response) {

                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        List<FooterContent> userProfileEntities = ((BusinessInfoRes) body).getProfileEntity();
                        if (profiles.size() == 0) {
                            Object newBody = response.body();
                            profiles.addAll(newBody != null ? ((BusinessInfoRes) newBody).getProfileEntity() : null);
                        } else if (response.body() != null && userProfileEntities.size() > 0) {
                            for (int x = 0; x < userProfileEntities.size(); x++) {
                                if (profiles.size() < x) {
                                    profiles.add(userProfileEntities.get(x));
                                    profileAdapter.notifyItemInserted(x);
                                }
                            }
                        }

                        // profileAdapter must exist by the time the response arrives, since it is
                        // used without a null check.
                        profileAdapter.notifyItemRangeChanged(0, profiles.size());
                        if (database.getProfileDao().getSelectedProfile() != null) {
                            // The stored selected profile is found in the list by its id.
                            int profileId = database.getProfileDao().getSelectedProfile().id;
                            for (int x = 0; x < profiles.size(); x++) {
                                if (Objects.equals(profiles.get(x).id, profileId)) profileAdapter.setSelectedPosition(x);
                            }
                        }
                        // The reset runs before the inserts are queued, and the inserts run later
                        // on the executor.
                        database.getProfileDao().reset();
                        for (int x = 0; x < userProfileEntities.size(); x++) {
                            FooterContent profile = new FooterContent();

                            profile.setId(userProfileEntities.get(x).id);
                            profile.name = userProfileEntities.get(x).name;
                            profile.tagline = userProfileEntities.get(x).tagline;
                            profile.type = userProfileEntities.get(x).type;
                            profile.title = userProfileEntities.get(x).title;
                            profile.phone = userProfileEntities.get(x).phone;
                            profile.address = userProfileEntities.get(x).address;
                            profile.email = userProfileEntities.get(x).email;
                            profile.website = userProfileEntities.get(x).website;
                            profile.logo = userProfileEntities.get(x).logo;
                            profile.key = userProfileEntities.get(x).key;
                            profile.userId = userProfileEntities.get(x).getUserId();
                            profile.selected = 1;
                            ProfileViewModel viewModel = repository;
                            viewModel.executor.execute(new InsertProfileRunnable(viewModel, profile));
                        }
                    }
                }
            }
        });
    }

    /**
     * Re-runs from onCreate and onResume. BottomSheetBehavior.from returns the behaviour attached
     * to each layout, and the profile list adapter is rebuilt from the DAO each time.
     */
    public void setupBottomSheets() {
        profileSheet = BottomSheetBehavior.from(profileLayout = binding.includeProfileSheet.bottomSheet);
        profileListSheet = BottomSheetBehavior.from(profileListLayout = binding.includeProfileListSheet.bottomSheet);
        setupProfileList(profileListLayout);
    }

    public final void hideShapeCard() {
        if (shapeCard.getVisibility() == View.VISIBLE) {
            shapeCard.setVisibility(View.GONE);
            shapeCard.startAnimation(hideAnimation);
        }
    }

    /**
     * true shows the logo move, rotate, flip, resize and delete tools and hides the add-logo hint;
     * false does the reverse.
     */
    public final void setPlaceholderVisible(boolean imageVisible) {
        if (imageVisible) {
            binding.addLogoHint.setVisibility(View.GONE);
            binding.logoMove.setVisibility(View.VISIBLE);
            binding.logoRotate.setVisibility(View.VISIBLE);
            binding.logoFlip.setVisibility(View.VISIBLE);
            binding.logoResize.setVisibility(View.VISIBLE);
            binding.logoDelete.setVisibility(View.VISIBLE);
        } else {
            binding.addLogoHint.setVisibility(View.VISIBLE);
            binding.logoMove.setVisibility(View.GONE);
            binding.logoRotate.setVisibility(View.GONE);
            binding.logoFlip.setVisibility(View.GONE);
            binding.logoResize.setVisibility(View.GONE);
            binding.logoDelete.setVisibility(View.GONE);

        }
    }

    /**
     * Below SDK 23 the permission is granted at install, so the method returns true. Otherwise it
     * returns false when a request with code 1 was just started; the outcome arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(CustomBannerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Builds the screen, and its order matters. The database, bus registration and the empty state
     * objects come first, then the toolbar, sheets, cards and button listeners. setupBottomSheets
     * must run before setupProfileForm, because it assigns profileLayout. fontAdapter must exist
     * before any save or style replay, since both read its selection. The footer pagers,
     * checkboxes, colour lists and stored footer position follow. The editor tools stay hidden
     * until a background result shows them.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Unless screen capture is enabled in RetrofitClients, FLAG_SECURE blocks screenshots and
        // screen recording of this window.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = (ActivityCustomBannerBinding) DataBindingUtil.setContentView(this, R.layout.activity_custom_banner);


        appContext = getApplicationContext();
        database = DigitalBannerRoom.getDatabase(this);
        repository = new ProfileViewModel(getApplication());
        BusProvider.getBus().register(this);
        currentProfile = new FooterContent();

        footerSettings = new FooterSettings();
        logoPosition = new ImagePosition();
        checkboxState = new FooterVisibility();
        textHistory = new TextHistory();
        styleEntity = new TextStyle();
        logoEntity = new LogoEntity();

        canvasWidth = getResources().getDisplayMetrics().widthPixels;
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        footerLayout = binding.includeFooterSheet.bottomSheet;
        mainSheet = BottomSheetBehavior.from(footerLayout);
        mainPager = binding.viewPagerMain;
        // Swiping is disabled, so the pager moves only through code such as the saved-position
        // restore below.
        mainPager.setSwipeAble(false);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_show);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_hide);

        bannerImageView = binding.imageViewBanner;
        motionView = binding.motionView;
        motionView.setMotionViewCallback(motionCallback);
        textToolsCard = binding.cardTextTools;
        overlayCard = binding.cardOverlay;
        bottomToolCard = binding.cardBottomTool;
        stickerCard = binding.cardSticker;
        shapeCard = binding.cardShape;
        frameCard = binding.cardFrame;
        backgroundLayout = binding.layoutBackground;
        ImageButton fontButton = binding.buttonFont;
        ImageButton colorButton = binding.buttonColor;
        ImageButton shadowButton = binding.buttonShadow;
        ImageButton opacityButton = binding.buttonOpacity;
        ImageButton flipButton = binding.buttonFlip;
        ImageButton cancelButton = binding.buttonCancel;
        ImageButton saveButton = binding.buttonSave;
        ImageButton redoButton = binding.buttonRedo;
        ImageButton undoButton = binding.buttonUndo;
        ImageButton overlayButton = binding.buttonOverlay;

        fontButton.setOnClickListener(new s4.OpenFontSheetListener(this, 4));
        colorButton.setOnClickListener(new TextCardColorListener(this, 2));
        shadowButton.setOnClickListener(new OpenShadowSheetListener(this, 2));
        opacityButton.setOnClickListener(new TextCardOpacityListener(this, 2));
        flipButton.setOnClickListener(new TextCardFlipListener(this, 3));
        saveButton.setOnClickListener(new s4.TextCardDoneListener(this, 4));
        cancelButton.setOnClickListener(new ProfileListOrDeleteListener(this, 1));
        undoButton.setOnClickListener(new FooterOrUndoListener(this, 1));
        overlayButton.setOnClickListener(new NewProfileOrMoreListener(this, 1));
        redoButton.setOnClickListener(new NewProfileOrRedoListener(this, 1));
        backgroundLayout.setOnClickListener(new VideoSheetToggleListener(this, 1));
        binding.buttonPickImage.setOnClickListener(new s4.OpenImagePickerListener(this, 4));

        SwitchCompat switchCompat = binding.switchBanner;
        TextView backgroundSwitch = binding.textViewSwitch;

        switchCompat.setOnCheckedChangeListener(new FooterSwitchListener(this, backgroundSwitch));
        // Checking after the listener is attached lets FooterSwitchListener see the change if the
        // switch starts unchecked.
        switchCompat.setChecked(true);

        ImageButton rotateTextButton = binding.buttonRotateText;
        ImageButton shadowSizeButton = binding.buttonShadowSize;
        ImageButton shadowColorButton = binding.buttonShadowColor;
        ImageButton fontStyleButton = binding.buttonFontStyle;
        ImageButton fontColorButton = binding.buttonFontColor;
        ImageButton opacityLeftButton = binding.buttonOpacityLeft;
        ImageButton opacityRightButton = binding.buttonOpacityRight;
        ImageButton textColorButton = binding.buttonTextColor;

        ImageButton flipTextButton = binding.buttonFlipText;
        ImageButton textAlignButton = binding.buttonTextAlign;
        ImageButton textHeightButton = binding.buttonTextHeight;
        ImageButton textCaseButton = binding.buttonTextCase;
        ImageButton textSpaceButton = binding.buttonTextSpace;

        ImageButton stickerRotateButton = binding.buttonStickerRotate;
        ImageButton stickerOpacityButton = binding.buttonStickerOpacity;
        ImageButton stickerFlipButton = binding.buttonStickerFlip;
        ImageButton stickerWidthButton = binding.buttonStickerWidth;
        ImageButton stickerHeightButton = binding.buttonStickerHeight;

        ImageButton shapeOpacityButton = binding.buttonShapeOpacity;
        ImageButton shapeColorButton = binding.buttonShapeColor;
        ImageButton shapeFlipButton = binding.buttonShapeFlip;
        ImageButton frameColorButton = binding.buttonFrameColor;

        binding.buttonTextOptions.setOnClickListener(new StyleButtonListener(this, 2));
        rotateTextButton.setOnClickListener(new s4.RotateTextToolListener(this, 3));
        shadowSizeButton.setOnClickListener(new OpenShadowSheetListener(this, 1));
        shadowColorButton.setOnClickListener(new s4.ShadowColorToolListener(this, 3));
        fontStyleButton.setOnClickListener(new OpenFontSheetListener(this, 0));
        fontColorButton.setOnClickListener(new FontColorOrCloseFormListener(this, 0));
        opacityLeftButton.setOnClickListener(new v3.FadeOutToolListener(this, 2));
        opacityRightButton.setOnClickListener(new FadeFontClickListener(this, 2));
        textColorButton.setOnClickListener(new TextColorClickListener(this, 2));
        flipTextButton.setOnClickListener(new FlipTextOrProfileFormListener(this, 0));
        textSpaceButton.setOnClickListener(new SpacingNextShadowClickListener(this, 2));
        textAlignButton.setOnClickListener(new AlignPreviousEditClickListener(this, 3));
        textHeightButton.setOnClickListener(new LineHeightAddTextClickListener(this, 2));
        textCaseButton.setOnClickListener(new CaseFlipClickListener(this, 4));
        shapeOpacityButton.setOnClickListener(new ShapeCardOpacityListener(this, 2));
        shapeColorButton.setOnClickListener(new s4.ShapeCardColorListener(this, 4));
        shapeFlipButton.setOnClickListener(new s4.ShapeCardFlipListener(this, 3));
        frameColorButton.setOnClickListener(new FrameCardColorListener(this, 3));
        stickerRotateButton.setOnClickListener(new StickerCardRotateListener(this, 2));
        stickerOpacityButton.setOnClickListener(new StickerCardOpacityListener(this, 2));
        // Sticker flip and the two scale steps (×1.1 and ×0.9) act through EditorActions on the
        // selected sticker, which is null when no sticker is selected.
        stickerFlipButton.setOnClickListener(v -> EditorActions.flip(this, getSelectedStickerEntity()));
        stickerWidthButton.setOnClickListener(v -> EditorActions.resize(this, getSelectedStickerEntity(), 1.1f));
        stickerHeightButton.setOnClickListener(v -> EditorActions.resize(this, getSelectedStickerEntity(), 0.9f));

        addImageLayout = binding.layoutAddImage;
        ImageButton mainCameraImageButton = binding.buttonCamera;
        ImageButton mainGalleryImageButton = binding.buttonGallery;

        // The DAO list is used when it is non-null, even if empty; onResume applies the stricter
        // non-empty test.
        if (database.getProfileDao().getAll() != null) {
            profiles = database.getProfileDao().getAll();
        } else {
            fetchBusinessInfo();
        }

        mainGalleryImageButton.setOnClickListener(new s4.OpenImagePickerListener(this, 4));

        mainCameraImageButton.setOnClickListener(new EmptyBannerColorListener(this, 3));

        setupBottomSheets();

        fontLayout = binding.includeFontSheet.bottomSheet;
        fontSheet = BottomSheetBehavior.from(fontLayout);
        ConstraintLayout fontStyleLayout = fontLayout.findViewById(R.id.include_font_style);
        ConstraintLayout fontColorLayout = fontLayout.findViewById(R.id.include_font_color);
        TextView fontStyleTextView = fontLayout.findViewById(R.id.text_font_style);
        TextView fontColorTextView = fontLayout.findViewById(R.id.text_font_color);
        setTabSelected(fontStyleTextView, fontColorTextView);
        showFirstConstraintLayout(fontStyleLayout, fontColorLayout);

        fontStyleTextView.setOnClickListener(new SheetTabListener(this, fontStyleTextView, fontColorTextView, fontStyleLayout, fontColorLayout));

        fontColorTextView.setOnClickListener(new SheetTabListener(this, fontColorTextView, fontStyleTextView, fontColorLayout, fontStyleLayout));

        RecyclerView fontList = fontLayout.findViewById(R.id.font_recycler_View);
        List<String> fontStyles = Arrays.asList(getResources().getStringArray(R.array.fonts_array));

        fontAdapter = new FontAdapter(appContext, fontStyles, new FontPickListener(this, fontStyles));
        fontList.setLayoutManager(new LinearLayoutManager(appContext));
        fontList.setAdapter(fontAdapter);
        ColorPickerView fontColorPickerView = fontLayout.findViewById(R.id.shadow_color_picker);
        FontSheetColorObserver fontColorObserver = new FontSheetColorObserver(this);
        fontColorPickerView.subscribe(fontColorObserver);

        shadowLayout = binding.includeShadowSheet.bottomSheet;
        shadowSheet = BottomSheetBehavior.from(shadowLayout);
        ConstraintLayout shadowSizeLayout = shadowLayout.findViewById(R.id.include_shadow_size);
        ConstraintLayout shadowColorLayout = shadowLayout.findViewById(R.id.include_shadow_color);
        TextView shadowSizeTextView = shadowLayout.findViewById(R.id.text_shadow_size);
        TextView shadowColorTextView = shadowLayout.findViewById(R.id.text_shadow_color);
        setTabSelected(shadowSizeTextView, shadowColorTextView);
        showFirstConstraintLayout(shadowSizeLayout, shadowColorLayout);

        shadowSizeTextView.setOnClickListener(new SheetTabListener(this, shadowSizeTextView, shadowColorTextView, shadowSizeLayout, shadowColorLayout));

        shadowColorTextView.setOnClickListener(new SheetTabListener(this, shadowColorTextView, shadowSizeTextView, shadowColorLayout, shadowSizeLayout));

        ImageButton resetButton = shadowLayout.findViewById(R.id.button_reset);
        SeekBar blurSeekBar = shadowLayout.findViewById(R.id.seek_bar_blur);
        SeekBar leftRightSeekBar = shadowLayout.findViewById(R.id.seek_bar_left_right);
        SeekBar upDownSeekBar = shadowLayout.findViewById(R.id.seek_bar_up_down);
        resetButton.setOnClickListener(new ShadowResetClickListener(blurSeekBar, leftRightSeekBar, upDownSeekBar));

        // Blur runs from 0 to 26. The offset bars start at 50, the midpoint of the default SeekBar
        // range of 100.
        blurSeekBar.setMax(26);
        leftRightSeekBar.setProgress(50);
        upDownSeekBar.setProgress(50);

        blurSeekBar.setOnSeekBarChangeListener(new ShadowBlurListener(this));
        leftRightSeekBar.setOnSeekBarChangeListener(new ShadowXListener(this));
        upDownSeekBar.setOnSeekBarChangeListener(new ShadowYListener(this));

        ColorPickerView shadowColorPicker = shadowLayout.findViewById(R.id.shadow_color_picker);
        ShadowSheetColorObserver shadowColorObserver = new ShadowSheetColorObserver(this);
        shadowColorPicker.subscribe(shadowColorObserver);

        videoLayout = binding.includeVideoSheet.bottomSheet;
        videoSheet = BottomSheetBehavior.from(videoLayout);
        Button cancelVideoAdButton = videoLayout.findViewById(R.id.cancel_button);
        Button showVideoAdButton = videoLayout.findViewById(R.id.watch_video_button);

        cancelVideoAdButton.setOnClickListener(new s4.VideoSheetToggleListener(this, 4));

        showVideoAdButton.setOnClickListener(new LogoToolsOrWatchListener(this, 1));

        stickerLayout = binding.includeStickerSheet.bottomSheet;
        stickerSheet = BottomSheetBehavior.from(stickerLayout);

        ArrayList<Sticker> imageBuckets = new ArrayList<>();
        RecyclerView list = stickerLayout.findViewById(R.id.recycler_view_sticker);
        StickerAdapter listAdapter = new StickerAdapter(appContext, imageBuckets, this);
        list.setAdapter(listAdapter);

        stickerLayout.findViewById(R.id.linear_layout_title).setOnClickListener(new o4.StickerSheetCloseListener(this, 3));

        RetrofitInterFace images = RetrofitClients.getApi();
        images.getStickers(DigitalBanner.getApiKey()).enqueue(new StickersCallback(this, imageBuckets, listAdapter));

        binding.buttonRotateLeft.setOnClickListener(new LogoToolsOrWatchListener(this, 0));
        binding.buttonRotateRight.setOnClickListener(new LogoRotateRightListener(this, 2));
        binding.buttonAddText.setOnClickListener(new AddTextButtonListener(this, 2));
        binding.logoFlip.setOnClickListener(new LogoToolsOrWatchListener(this, 2));
        binding.logoDelete.setOnClickListener(new LogoToolsOrWatchListener(this, 3));

        binding.textViewCopyright.setText(getString(R.string.copy_rights, Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        drawerLayout = binding.drawerLayout;
        navigationView = binding.navigationView;
        navigationView.setNavigationItemSelectedListener(new v3.DrawerMenuListener(this, 2));

        navigationView.getMenu().findItem(R.id.menu_how_it_work).setVisible(false);//Hide menu
        progressDialog = new ImagePicker(this);
        // Logo paths stored elsewhere are relative to this folder; the launchers and restore
        // methods prepend it.
        logoFolderPath = FileUtils.getFolderPath(appContext, "Logo") + File.separator;


        toggleEditorControls(false);
        setPlaceholderVisible(false);
        // A stored selected profile replaces the empty one made earlier, and its key is kept for
        // uploads.
        if (database.getProfileDao().getSelectedProfile() != null) {
            currentProfile = database.getProfileDao().getSelectedProfile();
            profileKey = currentProfile.key;
            new Gson().toJson(currentProfile);
        }

        setupProfileForm(profileLayout);
        footerColors = Arrays.asList(getResources().getStringArray(R.array.footer_colors));

        footerColorList = new ArrayList<>();
        String[] first_color = getResources().getStringArray(R.array.first_color);
        String[] second_color = getResources().getStringArray(R.array.second_color);
        String[] thread_color = getResources().getStringArray(R.array.thread_color);

        // second_color and thread_color must have at least as many entries as first_color, or
        // indexing them throws ArrayIndexOutOfBoundsException.
        for (int x = 0; x < first_color.length; x++) {
            footerColorList.add(new FooterColor(first_color[x], second_color[x], thread_color[x]));
        }

        FooterPagerAdapter mainPlacePagerAdapter = new FooterPagerAdapter(getSupportFragmentManager(), 25);
        mainPager.setAdapter(mainPlacePagerAdapter);
        // The offscreen limit equals the adapter's page count of 25, so all pages stay attached
        // once created.
        mainPager.setOffscreenPageLimit(25);


        LinearLayout mainPagerLayout = footerLayout.findViewById(R.id.footer_layout);
        LinearLayout footerLayoutColor = footerLayout.findViewById(R.id.footer_layout_color);
        LinearLayout footerLayoutColors = footerLayout.findViewById(R.id.footer_layout_colors);
        LinearLayout textLayoutColor = footerLayout.findViewById(R.id.text_layout_color);

        TextView mainPagerTextView = footerLayout.findViewById(R.id.text_footer_style);
        TextView mainFooterColorTextView = footerLayout.findViewById(R.id.text_footer_color);
        TextView mainFooterColorsTextView = footerLayout.findViewById(R.id.text_footer_colors);
        TextView textColorTextView = footerLayout.findViewById(R.id.text_color);

        setFooterTabSelected(mainPagerTextView, mainFooterColorTextView, mainFooterColorsTextView, textColorTextView);
        showFirstLayout(mainPagerLayout, footerLayoutColor, footerLayoutColors, textLayoutColor);

        // FooterTabListener takes the tab to highlight, then the other three tabs, then the layout
        // to show and the three to hide, in matching order.
        mainPagerTextView.setOnClickListener(new FooterTabListener(this, mainPagerTextView, mainFooterColorTextView, mainFooterColorsTextView, textColorTextView, mainPagerLayout, footerLayoutColor, footerLayoutColors, textLayoutColor));

        mainFooterColorsTextView.setOnClickListener(new FooterTabListener(this, mainFooterColorsTextView, mainPagerTextView, textColorTextView, mainFooterColorTextView, footerLayoutColors, textLayoutColor, mainPagerLayout, footerLayoutColor));

        textColorTextView.setOnClickListener(new FooterTabListener(this, textColorTextView, mainFooterColorsTextView, mainFooterColorTextView, mainPagerTextView, textLayoutColor, footerLayoutColors, footerLayoutColor, mainPagerLayout));

        FooterSettings history = database.getFooterDao().getFooterSettings();

        ImageButton right = mainPagerLayout.findViewById(R.id.image_view_next);
        ImageButton left = mainPagerLayout.findViewById(R.id.image_view_previous);

        nameCheckBox = mainPagerLayout.findViewById(R.id.checkbox_name);
        phoneCheckBox = mainPagerLayout.findViewById(R.id.checkbox_phone);
        emailCheckBox = mainPagerLayout.findViewById(R.id.checkbox_email);
        webCheckBox = mainPagerLayout.findViewById(R.id.checkbox_web);
        addressCheckBox = mainPagerLayout.findViewById(R.id.checkbox_address);
        updateProfileMessage = mainPagerLayout.findViewById(R.id.text_view_update_profile_message);

        // A checkbox is shown only for a field that is non-blank after trimming; this block never
        // hides one.
        if (currentProfile.name != null && !currentProfile.name.trim().isEmpty()) {
            nameCheckBox.setVisibility(View.VISIBLE);
        }

        if (currentProfile.phone != null && !currentProfile.phone.trim().isEmpty()) {
            phoneCheckBox.setVisibility(View.VISIBLE);
        }

        if (currentProfile.email != null && !currentProfile.email.trim().isEmpty()) {
            emailCheckBox.setVisibility(View.VISIBLE);
        }

        if (currentProfile.website != null && !currentProfile.website.trim().isEmpty()) {
            webCheckBox.setVisibility(View.VISIBLE);
        }

        if (currentProfile.address != null && !currentProfile.address.trim().isEmpty()) {
            addressCheckBox.setVisibility(View.VISIBLE);
        }

        // The update-profile prompt appears when all five checkboxes are hidden, meaning the
        // profile has no usable field.
        if (nameCheckBox.getVisibility() == View.GONE && phoneCheckBox.getVisibility() == View.GONE && emailCheckBox.getVisibility() == View.GONE && webCheckBox.getVisibility() == View.GONE && addressCheckBox.getVisibility() == View.GONE) {
            updateProfileMessage.setVisibility(View.VISIBLE);
        } else {
            updateProfileMessage.setVisibility(View.GONE);
        }

        updateProfileMessage.setOnClickListener(new FlipTextOrProfileFormListener(this, 1));

        // The second footer pager sits inside the footer sheet and is driven by the next and
        // previous buttons. FooterPageListener reports its page changes.
        FooterPagerAdapter galleryAdapter = new FooterPagerAdapter(getSupportFragmentManager(), 25);
        ViewPager pager = (LockableViewPager) mainPagerLayout.findViewById(R.id.footer_view_pager);
        pager.setOffscreenPageLimit(25);
        pager.setAdapter(galleryAdapter);
        pager.addOnPageChangeListener(new FooterPageListener(this));

        right.setOnClickListener(new SpacingNextShadowClickListener(pager, 3));
        left.setOnClickListener(new AlignPreviousEditClickListener(pager, 4));

        // A saved position above 0 moves both pagers; position 0 is the default and needs no move.
        if (history != null) {
            if (history.pagerPosition > 0) {
                mainPager.setCurrentItem(history.pagerPosition, true);
                pager.setCurrentItem(history.pagerPosition, true);
            }
        }

        // The count is rebuilt from the stored flags; name, phone and web set gives 3.
        FooterVisibility state = database.getSelectedOptionDao().getVisibility();
        if (state != null) {
            if (state.showName) {
                nameCheckBox.setChecked(true);
                selectedOptionCount++;
            }

            if (state.showPhone) {
                phoneCheckBox.setChecked(true);
                selectedOptionCount++;
            }

            if (state.showEmail) {
                emailCheckBox.setChecked(true);
                selectedOptionCount++;
            }

            if (state.showWeb) {
                webCheckBox.setChecked(true);
                selectedOptionCount++;
            }

            if (state.showAddress) {
                addressCheckBox.setChecked(true);
                selectedOptionCount++;
            }
        }

        // Delivered synchronously to getMessage(ContentEvent) here, which also hides boxes whose
        // fields are empty.
        BusProvider.getBus().post(new ContentEvent(currentProfile));

        // Replaces the FooterSettings made at the start of onCreate with the stored row, which may
        // be null.
        footerSettings = database.getFooterDao().getFooterSettings();
        RecyclerView footerColorsList = footerLayoutColors.findViewById(R.id.recycler_view_footer_color);
        // Three spans in a horizontal grid lay the colours out in three rows that scroll sideways.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        footerColorsList.setLayoutManager(linearLayoutManager);
        footerColorAdapter = new FooterColorAdapter(footerColorList, new FooterThemePickListener(this));
        footerColorsList.setAdapter(footerColorAdapter);

        footerSettings = database.getFooterDao().getFooterSettings();
        RecyclerView recyclerView = textLayoutColor.findViewById(R.id.recycler_view_footer_color);
        linearLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        textColorAdapter = new TextColorAdapter(footerColors, new g1.FooterTextColorPickListener(this));
        recyclerView.setAdapter(textColorAdapter);

        if (currentProfile != null) {
            new Gson().toJson(currentProfile);
            binding.layoutProfileName.setOnClickListener(new ProfileListOrDeleteListener(this, 0));
            binding.textViewProfileName.setText(currentProfile.name);
        }

        binding.buttonOpenMenu.setOnClickListener(new FooterOrUndoListener(this, 0));

        // The editing tools stay hidden until a background image or colour result makes them
        // visible.
        binding.toolsLeft.setVisibility(View.GONE);
        binding.toolsRight.setVisibility(View.GONE);
        binding.addTextHint.setVisibility(View.GONE);
        binding.textTools.setVisibility(View.GONE);
        binding.toolsHeader.setVisibility(View.GONE);
        binding.toolsFooter.setVisibility(View.GONE);
        binding.toolsBanner.setVisibility(View.GONE);
        binding.toolsTop.setVisibility(View.GONE);
        binding.toolsBottom.setVisibility(View.GONE);
    }

    /**
     * Inflates the share, download and drawer menu items handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.right_menu_own, menu);
        return true;
    }

    /**
     * Besides pausing Glide and releasing the three ad loaders, unregistering from the bus stops
     * events from reaching this destroyed activity.
     */
    @Override
    public void onDestroy() {

        Glide.with(getApplicationContext()).pauseRequests();
        super.onDestroy();
        shareAds.destroy();
        rewardAds.destroy();
        downloadAds.destroy();
        BusProvider.getBus().unregister(this);

        adLoaderTwo = null;
        adLoaderThree = null;
        adLoaderOne = null;
        interstitialAdTwo = null;
        interstitialAdThree = null;
        interstitialAdOne = null;
    }

    /**
     * The click handler for the footer checkboxes. Checking a fifth box while four are counted
     * reverts the check and shows a toast. Otherwise the count moves by one and
     * updateCheckboxOption stores and broadcasts the new flag.
     */
    public void onOptionSelect(View view) {
        CheckBox checkBox = (CheckBox) view;
        if (checkBox.isChecked()) {
            if (selectedOptionCount == 4) {
                checkBox.setChecked(false);
                Toast toast = Toast.makeText(this, "You can select only four option.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                selectedOptionCount++;
                updateCheckboxOption(checkBox.isChecked(), checkBox.getId());
            }
        } else {
            selectedOptionCount--;
            updateCheckboxOption(checkBox.isChecked(), checkBox.getId());
        }
    }

    /**
     * nav_menu toggles the end drawer, and home goes through onBackPressed to the exit dialog.
     * Share and download first clear the selection. While adStage is 0 they show a progress
     * message and post the ad runnable after 1500 ms; otherwise they export directly. Either way
     * the canvas is then saved.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.nav_menu) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        } else if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.nav_share) {
            motionView.unselectEntity();

            if (adStage == 0) {
                MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(new AutoScrollRunnable(this, 3), 1500L);
            } else {
                shareBanner();
            }

            if (motionView != null) {
                saveEditorState();
            }

        } else if (id == R.id.nav_download) {
            motionView.unselectEntity();

            if (adStage == 0) {
                MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(new p0.DownloadAdRunnable(this, 2), 1500L);
            } else {
                downloadBanner();
            }

            if (motionView != null) {
                saveEditorState();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saving before the activity leaves the foreground keeps the canvas state if the process is
     * later killed.
     */
    @Override
    public void onPause() {
        if (motionView != null) {
            saveEditorState();
        }
        super.onPause();
    }

    /**
     * Only logs the first result when it is granted; a denial has no effect here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("TAG", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    /**
     * Starts loading the share, download and reward ads with the same unit ids, each with its own
     * listener. Profiles come from the DAO when it has any, or from the server otherwise.
     * setupBottomSheets then rebuilds the profile list.
     */
    @Override
    public void onResume() {

        shareAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE), new ShareAdLoadListener(this));
        downloadAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE), new o4.DownloadAdLoadListener(this));
        rewardAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE), new WatermarkAdLoadListener(this));

        Glide.with(getApplicationContext()).resumeRequests();
        if (database.getProfileDao().getAll() != null && database.getProfileDao().getAll().size() > 0) {
            profiles = database.getProfileDao().getAll();
        } else {
            fetchBusinessInfo();
        }

        setupBottomSheets();
        super.onResume();
    }

    /**
     * Sets each footer checkbox visible when its field is non-empty and hides it otherwise. With
     * null content the boxes keep their state, and only the update-profile prompt is recomputed.
     */
    @Subscribe
    public void getMessage(ContentEvent event) {
        if (event.content != null) {
            FooterContent profile = event.content;
            if (profile.name != null && !profile.name.isEmpty()) {
                nameCheckBox.setVisibility(View.VISIBLE);
            } else {
                nameCheckBox.setVisibility(View.GONE);
            }

            if (profile.phone != null && !profile.phone.isEmpty()) {
                phoneCheckBox.setVisibility(View.VISIBLE);
            } else {
                phoneCheckBox.setVisibility(View.GONE);
            }

            if (profile.email != null && !profile.email.isEmpty()) {
                emailCheckBox.setVisibility(View.VISIBLE);
            } else {
                emailCheckBox.setVisibility(View.GONE);
            }

            if (profile.website != null && !profile.website.isEmpty()) {
                webCheckBox.setVisibility(View.VISIBLE);
            } else {
                webCheckBox.setVisibility(View.GONE);
            }

            if (profile.address != null && !profile.address.isEmpty()) {
                addressCheckBox.setVisibility(View.VISIBLE);
            } else {
                addressCheckBox.setVisibility(View.GONE);
            }
        }

        if (nameCheckBox.getVisibility() == View.GONE && phoneCheckBox.getVisibility() == View.GONE && emailCheckBox.getVisibility() == View.GONE && webCheckBox.getVisibility() == View.GONE && addressCheckBox.getVisibility() == View.GONE) {
            updateProfileMessage.setVisibility(View.VISIBLE);
        } else {
            updateProfileMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the clicked checkbox to its field: name 0, phone 1, address 2, email 3, web 4. It posts
     * a VisibilityEvent with that index, the flag and the current count, updates checkboxState and
     * writes the flag to the row of the selected profile's id. Requires a non-empty profiles list
     * whose index matches the adapter's selection.
     */
    public final void updateCheckboxOption(boolean isChecked, int newSelectedId) {
        int businessId = profiles.get(profileAdapter.getSelectedPosition()).id;
        if (checkboxState != null) {
            if (newSelectedId == R.id.checkbox_name) {
                BusProvider.getBus().post(new VisibilityEvent(isChecked, 0, this.selectedOptionCount));
                this.checkboxState.showName = isChecked;
                database.getSelectedOptionDao().updateName(isChecked, String.valueOf(businessId));
            } else if (newSelectedId == R.id.checkbox_phone) {
                BusProvider.getBus().post(new VisibilityEvent(isChecked, 1, this.selectedOptionCount));
                this.checkboxState.showPhone = isChecked;
                database.getSelectedOptionDao().updatePhone(isChecked, String.valueOf(businessId));
            } else if (newSelectedId == R.id.checkbox_address) {
                BusProvider.getBus().post(new VisibilityEvent(isChecked, 2, this.selectedOptionCount));
                this.checkboxState.showAddress = isChecked;
                database.getSelectedOptionDao().updateAddress(isChecked, String.valueOf(businessId));
            } else if (newSelectedId == R.id.checkbox_email) {
                BusProvider.getBus().post(new VisibilityEvent(isChecked, 3, this.selectedOptionCount));
                this.checkboxState.showEmail = isChecked;
                database.getSelectedOptionDao().updateEmail(isChecked, String.valueOf(businessId));
            } else if (newSelectedId == R.id.checkbox_web) {
                BusProvider.getBus().post(new VisibilityEvent(isChecked, 4, this.selectedOptionCount));
                this.checkboxState.showWeb = isChecked;
                database.getSelectedOptionDao().updateWeb(isChecked, String.valueOf(businessId));
            }
        }
    }

    /**
     * Selects the first image entity and deletes it, then marks images unsaved and hides the logo
     * tools. Each call removes at most one image, and with none on the canvas nothing changes.
     */
    public final void removeImageEntity() {

        if (this.motionView.getEntities() != null && this.motionView.getEntities().size() > 0) {
            for (int x = 0; x < this.motionView.getEntities().size(); x++) {
                if (this.motionView.getEntities().get(x) instanceof ImageEntity) {
                    this.motionView.selectEntity((MotionEntity) this.motionView.getEntities().get(x), true);
                    break;
                }
            }

            if (this.motionView.getSelectedEntity() instanceof ImageEntity) {
                this.motionView.deleteSelectedEntity();
                imageEditable = true;
                setPlaceholderVisible(false);
            }
        }
    }

    /**
     * Selects and deletes the first text entity, then marks text unsaved, hides the text tools and
     * shows the add-text hint. The stored text rows for the current profile id are deleted even
     * when no text entity was on the canvas.
     */
    public final void removeTextEntity() {

        if (this.motionView.getEntities() != null && this.motionView.getEntities().size() > 0) {
            for (int x = 0; x < this.motionView.getEntities().size(); x++) {
                if (this.motionView.getEntities().get(x) instanceof TextEntity) {
                    this.motionView.selectEntity((MotionEntity) this.motionView.getEntities().get(x), true);
                    break;
                }
            }

            if (this.motionView.getSelectedEntity() instanceof TextEntity) {
                this.motionView.deleteSelectedEntity();
                textEditable = true;
                this.textToolsCard.startAnimation(hideAnimation);
                this.textToolsCard.setVisibility(View.GONE);
                this.toggleEditorControls(false);
            }
        }

        if (currentProfile != null) {
            if (currentProfile.id != null) {
                int categoryId = currentProfile.id;
                database.getTextPointDao().deleteByProfile(categoryId);
            }
        }
    }

    /**
     * Codes match the AdLoaders declared above: 4 (reward) toggles the video sheet, drops the
     * watermark for later exports and hides backgroundLayout. 3 shares and 2 downloads. 5 is
     * ignored, and any other code is stored in adStage, which lets later share and download skip
     * the ad step.
     */
    @Subscribe
    public void getMessage(AdEvent event) {

        int action = event.code;
        if (action == 4) {
            toggleSheet(videoSheet);
            skipResourceScale = true;
            backgroundLayout.setVisibility(View.GONE);
        } else if (action == 3) {
            shareBanner();
        } else if (action == 2) {
            downloadBanner();
        } else if (action != 5) {
            adStage = action;
        }
    }

    /**
     * Back never finishes directly; ExitDialog is shown instead, and the exit handler above
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        new ExitDialog(this).show();
    }

}
