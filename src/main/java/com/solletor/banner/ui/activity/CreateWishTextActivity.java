/*
 * Edits the text layers of a wish image before it goes on to CreateBannerActivity. onCreate loads
 * the banner and background images from the intent extras. It also wires the font and shadow
 * bottom sheets and rebuilds text entities from JSON kept in the "wish_editor" shared preferences.
 * Each style setter changes the font of whichever TextEntity the MotionView has selected, so the
 * selection decides what a change touches. onPause and onBackPressed write every text entity back
 * to those preferences, and onNextStep flattens the saved image, the background and the drawn text
 * into one PNG and passes its path on.
 */
package com.solletor.banner.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.csiw.motionview.mtion.MotionView;
import com.solletor.banner.R;
import com.solletor.banner.model.motion.TextPoint;
import com.solletor.banner.model.motion.WishTextPoint;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.fragment.InputFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import v3.FontAdapter;

import com.bumptech.glide.request.RequestListener;

import databinding.ActivityCreateWishTextBinding;

import q3.MotionEntity;
import q3.TextEntity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import r3.Font;
import r3.TextLayer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import prefs.WishPreferences;

import s4.WishTabListener;
import s4.CaseFlipClickListener;
import s4.SpacingNextShadowClickListener;
import s4.WishBackgroundRetryRunnable;
import s4.WishImageRetryRunnable;
import s4.TextColorClickListener;
import s4.WishTextColorObserver;
import s4.AlignPreviousEditClickListener;
import s4.WishShadowBlurListener;
import s4.FadeFontClickListener;
import s4.WishShadowLeftRightListener;
import s4.WishShadowUpDownListener;
import s4.WishBackgroundTarget;
import s4.WishBackgroundRetryListener;
import s4.WishShadowColorObserver;
import s4.LineHeightAddTextClickListener;
import s4.WishShadowResetListener;

import top.defaults.colorpicker.ColorPickerView;

import w4.BitmapLoader;
import util.DelayedHandler;
import utils.FileUtils;

import v3.WishTextDeleteListener;

public class CreateWishTextActivity extends AppCompatActivity implements InputFragment.InputListener {

    public ActivityCreateWishTextBinding binding;

    public ImageView bannerImageView;

    /**
     * Decoded in onCreate from the SAVE_FILE_PATH extra. It stays null when that extra is missing
     * or the file cannot be read or decoded, and it is the bottom layer composed in onNextStep.
     */
    public Bitmap savedImageBitmap;
    /**
     * Middle layer composed in onNextStep. This class never assigns it; it is public, and onCreate
     * hands this activity to the WishBackgroundTarget that receives the background bitmap load.
     */
    public Bitmap backgroundBitmap;

    /**
     * Read from the incoming extras and forwarded unchanged by onNextStep. bannerImage is also the
     * banner view's source when no FILE_PATH extra is given.
     */
    public int categoryId;
    public String bannerImage;

    public Context appContext;

    public MotionView motionView;

    /**
     * Both sheets are collapsed by dispatchTouchEvent when a touch starts outside them.
     */
    public BottomSheetBehavior<View> fontSheetBehavior, shadowSheetBehavior;

    public LinearLayout fontSheetLayout, shadowSheetLayout;

    /**
     * Shown with showAnimation when a text entity is selected and hidden for any other selection.
     */
    public HorizontalScrollView toolbarScrollView;

    public Animation showAnimation;
    public Animation hideAnimation;

    public WishPreferences wishPrefs;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (fontSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                fontSheetLayout.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    fontSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            if (shadowSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                shadowSheetLayout.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    shadowSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // shows the tools for a selected text and opens the text input on double tap
    public final MotionView.MotionViewCallback motionCallback = new MotionView.MotionViewCallback() {
        @Override
        public void onEntitySelected(MotionEntity entity) {
            // A null selection also takes the else branch, because instanceof is false for null.
            if (entity instanceof TextEntity) {
                toolbarScrollView.setVisibility(View.VISIBLE);
                toolbarScrollView.startAnimation(showAnimation);
            } else {
                toolbarScrollView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onEntityDoubleTap(MotionEntity entity) {
            TextEntity textEntity = getSelectedtTextEntity();
            if (textEntity != null) {

                InputFragment textInputFragment = InputFragment
                        .newInstance(((TextLayer) textEntity.layer).text);
                textInputFragment.show(getSupportFragmentManager(), InputFragment.class.getName());
            }
        }
    };

    /**
     * Changes only the selected TextEntity and does nothing when none is selected.
     * updateEntity(true) rebuilds the entity from its changed layer before invalidate redraws the
     * view. The other font setters below follow the same pattern, and the restore loop in onCreate
     * relies on it by selecting each new entity before calling them.
     */
    public final void setTextColor(int color) {
        TextEntity textEntity = getSelectedtTextEntity();
        if (textEntity != null) {
            ((TextLayer) textEntity.layer).font.color = color;
            textEntity.updateEntity(true);
            motionView.invalidate();
        }
    }

    public final void setTypeface(Typeface typeface) {
        TextEntity textEntity = getSelectedtTextEntity();
        if (textEntity != null) {
            ((TextLayer) textEntity.layer).font.typeface = typeface;
            textEntity.updateEntity(true);
            motionView.invalidate();
        }
    }

    public final void setTextShadowColor(int color) {
        TextEntity textEntity = getSelectedtTextEntity();
        if (textEntity != null) {
            ((TextLayer) textEntity.layer).font.shadowColor = color;
            textEntity.updateEntity(true);
            motionView.invalidate();
        }
    }

    /**
     * Get Selected Text Entity
     **/
    public final TextEntity getSelectedtTextEntity() {
        // Returns null before onCreate has assigned motionView, and whenever the selection is
        // absent or not text, so every caller null-checks the result.
        return motionView != null && motionView.getSelectedEntity() instanceof TextEntity
                ? (TextEntity) motionView.getSelectedEntity()
                : null;
    }

    /**
     * The radius and both offsets are stored on the font exactly as passed; no clamping happens
     * here.
     */
    public final void setTextShadowRadius(float radius) {
        TextEntity textEntity = getSelectedtTextEntity();
        if (textEntity != null) {
            ((TextLayer) textEntity.layer).font.shadowRadius = radius;
            textEntity.updateEntity(true);
            motionView.invalidate();
        }
    }

    public final void setTextShadowX(float shadowX) {
        TextEntity textEntity = getSelectedtTextEntity();
        if (textEntity != null) {
            ((TextLayer) textEntity.layer).font.shadowDx = shadowX;
            textEntity.updateEntity(true);
            motionView.invalidate();
        }
    }

    public final void setTextShadowY(float shadowY) {
        TextEntity textEntity = getSelectedtTextEntity();
        if (textEntity != null) {
            ((TextLayer) textEntity.layer).font.shadowDy = shadowY;
            textEntity.updateEntity(true);
            motionView.invalidate();
        }
    }

    /**
     * Unselects first so that no entity is selected while the view is drawn into its cache. The
     * cache is copied with createBitmap before caching is turned off, then resized. The three
     * images are stacked as overlay(overlay(saved image, background), text). The quality value 100
     * has no effect on PNG, which is lossless. The file path, the category id and the banner image
     * go to CreateBannerActivity, and this activity stays on the back stack.
     */
    public void onNextStep(View view) {
        motionView.unselectEntity();
        Bundle bundle = new Bundle();
        String fileName = "wish_".concat(DateFormat.format("hh:mm:sss", new Date()).toString()).concat(".png");

        motionView.invalidate();
        motionView.setDrawingCacheEnabled(true);
        Bitmap motionBitmap = BitmapLoader.resize(Bitmap.createBitmap(motionView.getDrawingCache()));

        Bitmap firstLayer = BitmapLoader.overlay(BitmapLoader.overlay(savedImageBitmap, backgroundBitmap), motionBitmap);
        motionView.setDrawingCacheEnabled(false);

        String outputPath = FileUtils.saveImage(appContext, firstLayer, fileName, Bitmap.CompressFormat.PNG, 100);

        bundle.putString("FILE_PATH", outputPath);

        // ID
        bundle.putInt("CATEGORY_ID", this.categoryId);
        bundle.putString("BANNER_IMAGE", this.bannerImage);

        Intent i = new Intent(this, CreateBannerActivity.class);
        i.putExtras(bundle);
        startActivity(i);

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screenshots and screen recording are blocked with FLAG_SECURE unless
        // RetrofitClients.CAPTURE_SCREEN_SHORT is true.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_wish_text);

        appContext = this.getApplicationContext();
        // Screen width in pixels, used below as both the width and the height of every restored
        // text entity's canvas.
        int motionViewWidth = this.getResources().getDisplayMetrics().widthPixels;

        // Initalizing Wish Preference
        wishPrefs = new WishPreferences();

        setSupportActionBar(binding.toolbar);


        Glide.with(binding.imageNext)
                .asDrawable()
                .load(androidx.core.content.ContextCompat.getDrawable(appContext, R.drawable.ic_next_gif))
                .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(binding.imageNext);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Fails fast with a NullPointerException if setting the toolbar produced no action bar.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        showAnimation
                = AnimationUtils.loadAnimation(
                CreateWishTextActivity.this,
                R.anim.view_show);

        hideAnimation
                = AnimationUtils.loadAnimation(
                CreateWishTextActivity.this,
                R.anim.view_hide);


        bannerImageView = binding.imageBanner;

        motionView = binding.motionView;

        motionView.setMotionViewCallback(motionCallback);

        toolbarScrollView = binding.scrollTools;

        ImageButton fontButton = binding.buttonFont;
        ImageButton colorButton = binding.buttonColor;
        ImageButton shadowButton = binding.buttonShadow;
        ImageButton deleteButton = binding.buttonDelete;
        ImageButton flipButton = binding.buttonFlip;
        ImageButton editButton = binding.buttonEdit;
        ImageButton moreButton = binding.buttonMore;

        fontButton.setOnClickListener(new FadeFontClickListener(this, 1));
        colorButton.setOnClickListener(new TextColorClickListener(this, 1));
        deleteButton.setOnClickListener(new WishTextDeleteListener(this));
        shadowButton.setOnClickListener(new SpacingNextShadowClickListener(this, 1));
        editButton.setOnClickListener(new AlignPreviousEditClickListener(this, 2));
        moreButton.setOnClickListener(new LineHeightAddTextClickListener(this, 1));
        flipButton.setOnClickListener(new CaseFlipClickListener(this, 3));

        fontSheetLayout = binding.fontSheet.bottomSheet;

        // Font Style and Color Buttons
        fontSheetBehavior = BottomSheetBehavior.from(fontSheetLayout);

        ConstraintLayout includeStyleControl = fontSheetLayout.findViewById(R.id.include_font_style);
        ConstraintLayout includeColorControl = fontSheetLayout.findViewById(R.id.include_font_color);

        TextView textStyle = fontSheetLayout.findViewById(R.id.text_font_style);
        TextView textColor = fontSheetLayout.findViewById(R.id.text_font_color);

        // The style tab starts highlighted with its panel shown. Each WishTabListener receives its
        // own tab and panel first and the other pair second, the same selected-then-unselected
        // order that highlightTab and showPanel use.
        highlightTab(textStyle, textColor);

        showPanel(includeStyleControl, includeColorControl);

        textStyle.setOnClickListener(new WishTabListener(this, textStyle, textColor, includeStyleControl, includeColorControl));
        textColor.setOnClickListener(new WishTabListener(this, textColor, textStyle, includeColorControl, includeStyleControl));

        // FONTS

        RecyclerView fontRecyclerView = fontSheetLayout.findViewById(R.id.font_recycler_View);

        // Font asset paths come from the fonts_array resource, and the same list object goes to
        // both the adapter and its click listener.
        List<String> mFontAssetsPath = Arrays.asList(getResources().getStringArray(R.array.fonts_array));

        FontAdapter fontAdapter = new FontAdapter(appContext, mFontAssetsPath, new g1.WishFontListener(this, mFontAssetsPath));
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        fontRecyclerView.setAdapter(fontAdapter);

        // FONT COLOR
        ColorPickerView fontSheetColorPicker = fontSheetLayout.findViewById(R.id.shadow_color_picker);

        // findViewById here is scoped to the font sheet, so this picker is a different view from
        // the shadow sheet's picker with the same id.
        WishTextColorObserver onFontColorSelectedListener = new WishTextColorObserver(this);
        fontSheetColorPicker.subscribe(onFontColorSelectedListener);
        fontSheetColorPicker.observers.add(onFontColorSelectedListener);


        shadowSheetLayout = binding.shadowSheet.bottomSheet;

        // SHADOW

        shadowSheetBehavior = BottomSheetBehavior.from(shadowSheetLayout);

        ConstraintLayout includeShadowSizeControl = shadowSheetLayout.findViewById(R.id.include_shadow_size);
        ConstraintLayout includeShadowColorControl = shadowSheetLayout.findViewById(R.id.include_shadow_color);

        TextView textShadowSize = shadowSheetLayout.findViewById(R.id.text_shadow_size);
        TextView textShadowColor = shadowSheetLayout.findViewById(R.id.text_shadow_color);

        highlightTab(textShadowSize, textShadowColor);

        showPanel(includeShadowSizeControl, includeShadowColorControl);

        textShadowSize.setOnClickListener(new WishTabListener(this, textShadowSize, textShadowColor, includeShadowSizeControl, includeShadowColorControl));
        textShadowColor.setOnClickListener(new WishTabListener(this, textShadowColor, textShadowSize, includeShadowColorControl, includeShadowSizeControl));

        ImageButton buttonResetShadow = shadowSheetLayout.findViewById(R.id.button_reset);

        SeekBar seekbarBlurriness = shadowSheetLayout.findViewById(R.id.seek_bar_blur);
        SeekBar seekbarLeftRightShadowControl = shadowSheetLayout.findViewById(R.id.seek_bar_left_right);
        SeekBar seekbarUpDownShadowControl = shadowSheetLayout.findViewById(R.id.seek_bar_up_down);

        // The reset listener holds all three shadow bars so it can act on them together.
        buttonResetShadow.setOnClickListener(new WishShadowResetListener(seekbarBlurriness, seekbarLeftRightShadowControl, seekbarUpDownShadowControl));

        // Blur ranges from 0 to 26. The two offset bars keep SeekBar's default maximum of 100, so
        // their starting value of 50 sits in the middle.
        seekbarBlurriness.setMax(26);
        seekbarLeftRightShadowControl.setProgress(50);
        seekbarUpDownShadowControl.setProgress(50);

        seekbarBlurriness.setOnSeekBarChangeListener(new WishShadowBlurListener(this));
        seekbarLeftRightShadowControl.setOnSeekBarChangeListener(new WishShadowLeftRightListener(this));
        seekbarUpDownShadowControl.setOnSeekBarChangeListener(new WishShadowUpDownListener(this));

        ColorPickerView shadowSheetColorPicker = shadowSheetLayout.findViewById(R.id.shadow_color_picker);

        WishShadowColorObserver onShadowColorSelectedListener = new WishShadowColorObserver(this);
        shadowSheetColorPicker.subscribe(onShadowColorSelectedListener);
        shadowSheetColorPicker.observers.add(onShadowColorSelectedListener);

        // Without extras, no images are loaded, categoryId stays 0 and bannerImage stays null, and
        // onNextStep still forwards those values.
        if (getIntent().getExtras() != null) {
            // Receive previous activity intent
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                categoryId = extras.getInt("CATEGORY_ID");
                bannerImage = extras.getString("BANNER_IMAGE");

                // An edited image in FILE_PATH takes precedence over the original BANNER_IMAGE for
                // the banner view.
                if (extras.getString("FILE_PATH") == null)
                    loadImageWithRetry(bannerImageView, bannerImage);
                else
                    loadImageWithRetry(bannerImageView, extras.getString("FILE_PATH"));

                // load saved picture
                String savedImagePath = extras.getString("SAVE_FILE_PATH");

                ImageView backgroundView = binding.imageBackground;
                String backgroundPath = extras.getString("BACKGROUND_PATH");

                DelayedHandler handler = new DelayedHandler();
                Runnable runnable = new WishBackgroundRetryRunnable(this, backgroundView, backgroundPath);

                // The background is loaded as a bitmap through the application context.
                // WishBackgroundRetryListener gets the handler and the retry runnable for a failed
                // load, and WishBackgroundTarget receives the bitmap.
                RequestBuilder requestBuilder = Glide.with(appContext)
                        .asBitmap()
                        .load(backgroundPath)
                        .listener(new WishBackgroundRetryListener(this, handler, runnable));

                requestBuilder.into(new WishBackgroundTarget(this));

                Bitmap savedBitmap;

                // A null SAVE_FILE_PATH makes new File throw a NullPointerException, and a missing
                // file throws FileNotFoundException. Both are caught and leave savedImageBitmap
                // null. decodeStream also returns null for data it cannot decode.
                try {
                    File bannerFile = new File(savedImagePath);
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    savedBitmap = BitmapFactory.decodeStream(new FileInputStream(bannerFile), null, bmOptions);
                } catch (IOException | NullPointerException e) {
                    e.getLocalizedMessage();
                    savedBitmap = null;
                }

                this.savedImageBitmap = savedBitmap;
            }

        }
        // Get shared preference if exist
        String strObj = appContext.getSharedPreferences("wish_editor", Context.MODE_PRIVATE).getString("text_point", null);
        // Rebuilds the text entities saved by saveTextPoints. For example, a stored list of two
        // TextPoints yields two entities, and the second stays selected after the loop.
        if (strObj != null && !strObj.isEmpty()) {
            Gson gson = new Gson();
            WishTextPoint wishTextPoint = gson.fromJson(strObj, WishTextPoint.class);
            for (TextPoint textPoint : wishTextPoint.getTextPointList()) {

                // TEXT OBJECT LAYER
                TextLayer textLayer = new TextLayer();
                // Every restored text starts black at size 0.075. The saved colour and shadow
                // values are applied only at the end of the loop.
                Font textInfo = new Font();
                textInfo.color = Color.BLACK;
                textInfo.size = 0.075f;
                textLayer.font = textInfo;

                textLayer.text = textPoint.getText();

                MotionEntity textEntity = new TextEntity(textLayer, motionViewWidth, motionViewWidth);

                // Each entity is initialised, added to the view's list and then selected. The
                // selection is what lets the setters at the end of the loop reach this entity.
                motionView.initEntity(textEntity);

                motionView.entities.add(textEntity);

                motionView.selectEntity(textEntity, false);

                // Centring happens before the saved position, scale, flips and rotation are
                // written, so the saved values are the ones that remain.
                textEntity.moveCenterTo(textEntity.absoluteCenter());

                ((TextLayer) textEntity.layer).x = textPoint.getX();
                ((TextLayer) textEntity.layer).y = textPoint.getY();
                ((TextLayer) textEntity.layer).scale = textPoint.getScale();
                ((TextLayer) textEntity.layer).flipped = textPoint.isFlipHorizontal();
                ((TextLayer) textEntity.layer).flipVertical = textPoint.isFlipVertical();
                ((TextLayer) textEntity.layer).rotation = textPoint.getRotationDegree();

                motionView.invalidate();

                // These calls act on the entity just selected above.
                setTextColor(textPoint.getTextColor());
                setTextShadowColor(textPoint.getTextShadowColor());
                setTextShadowRadius(textPoint.getTextShadowRadius());
                setTextShadowX(textPoint.getTextShadowX());
                setTextShadowY(textPoint.getTextShadowY());
            }

            // Show Icons preview
            binding.layoutIcons.setVisibility(View.VISIBLE);
            // The tools and icons become visible even when the stored list is empty, because this
            // branch only checks that a JSON string exists.
            toolbarScrollView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * When the load fails, WishImageRetryRunnable for this view and url is posted 10 ms later on a
     * DelayedHandler, and Glide's root causes are logged under "GLIDE ERROR". Returning true tells
     * Glide the failure is handled, so the target's own failure handling is skipped. Returning
     * false on success lets Glide set the drawable into imageView.
     */
    public final void loadImageWithRetry(ImageView imageView, String url) {
        DelayedHandler handler = new DelayedHandler();
        Runnable runnable = new WishImageRetryRunnable(this, imageView, url);

        Glide.with(imageView.getContext())
                .asDrawable()
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        handler.postDelayed(runnable, 10L);

                        // read all errors
                        if (e != null) {
                            List<Throwable> throwables = e.getRootCauses();
                            for (Throwable throwable : throwables) {
                                throwable.getLocalizedMessage();
                            }
                            e.logRootCauses("GLIDE ERROR");
                        }

                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onDestroy() {
        // Pauses requests on the application-context RequestManager, which the background load in
        // onCreate uses; onResume resumes them.
        Glide.with(getApplicationContext()).pauseRequests();

        super.onDestroy();
    }


    @Override
    public void onResume() {
        Glide.with(getApplicationContext()).resumeRequests();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // close the wish text editing and saving sharedpreferences
        saveTextPoints();
        getOnBackPressedDispatcher().onBackPressed();
    }

    // on pause save
    @Override
    public void onPause() {
        // saving changes
        saveTextPoints();

        super.onPause();
    }

    /**
     * Writes one TextPoint per TextEntity, skipping other entity types, as JSON under "text_point"
     * in the "wish_editor" preferences that onCreate reads. With no entities at all, the
     * preferences are cleared through wishPrefs instead. With entities but none of them text, an
     * empty list is stored.
     */
    public final void saveTextPoints() {
        ArrayList<TextPoint> textPointList = new ArrayList<>();

        if (motionView.getEntities() != null
                && motionView.getEntities().size() > 0) {

            for (MotionEntity entity : motionView.getEntities()) {
                if (entity instanceof TextEntity) {
                    TextEntity txe = ((TextEntity) entity);
                    TextPoint textPoint = new TextPoint(
                            ((TextLayer) txe.layer).x,
                            ((TextLayer) txe.layer).y,
                            ((TextLayer) txe.layer).scale,
                            ((TextLayer) txe.layer).rotation,
                            ((TextLayer) txe.layer).flipped,
                            ((TextLayer) txe.layer).flipVertical,
                            ((TextLayer) txe.layer).text,
                            ((TextLayer) txe.layer).font.color,
                            ((TextLayer) txe.layer).font.shadowColor,
                            ((TextLayer) txe.layer).font.shadowRadius,
                            ((TextLayer) txe.layer).font.shadowDx,
                            ((TextLayer) txe.layer).font.shadowDy
                    );

                    textPointList.add(textPoint);
                }

            }

            String json = new Gson().toJson(new WishTextPoint(textPointList));
            (WishPreferences.editor = appContext.getSharedPreferences("wish_editor", Context.MODE_PRIVATE).edit())
                    .putString("text_point", json);
            // commit writes synchronously on the calling thread, here the main thread during pause
            // or back.
            WishPreferences.editor.commit();

        } else {
            // delete shared pref
            wishPrefs.clear(appContext);
        }

    }

    // text edit click
    @Override
    public void onTextChanged2(String s) {

        // Empty input restores the double_tap_to_edit_text placeholder, so an entity's text never
        // becomes empty. Text equal to the current text returns early without redrawing. For
        // example, typing "Hi" over "Hi" changes nothing.
        if (!s.isEmpty()) {
            TextEntity textEntity = getSelectedtTextEntity();

            if (textEntity != null) {
                TextLayer txtLayer = ((TextLayer) textEntity.layer);

                if (s.equals(txtLayer.text)) return;

                txtLayer.text = s;
                textEntity.updateEntity(true);

                motionView.invalidate();
            }

        } else {
            String defaultText = getResources().getString(R.string.double_tap_to_edit_text);

            TextEntity textEntity = getSelectedtTextEntity();

            if (textEntity != null) {
                ((TextLayer) textEntity.layer).text = defaultText;
                textEntity.updateEntity(true);
                motionView.invalidate();
            }
        }

    }

    @Override
    public void onInputConfirmed(String text) { }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, consuming it. Home is routed through onBackPressed so the
        // text is saved first.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Used for the panel pairs of both sheets.
     */
    public final void showPanel(ConstraintLayout selectedView, ConstraintLayout unselectedView) {
        selectedView.setVisibility(View.VISIBLE);
        unselectedView.setVisibility(View.GONE);
    }

    /**
     * Used for the tab pairs of both sheets.
     */
    public final void highlightTab(TextView selectedText, TextView unselectedText) {
        selectedText.setBackground(androidx.core.content.ContextCompat.getDrawable(appContext, R.drawable.shape_tab_selected));
        unselectedText.setBackground(androidx.core.content.ContextCompat.getDrawable(appContext, R.drawable.shape_tab_unselected));
    }
}
