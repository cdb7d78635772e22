/*
 * Shows the banner templates of one category above a large preview image, along with placeholder
 * contact fields and a guided tip on the name field. Templates arrive from getBannerByCategory one
 * page at a time, and onBannersLoaded appends each delivered page to the horizontal list.
 * Scrolling near the end requests the next page. Text entities on the MotionView open an edit
 * panel when selected and an InputFragment on double tap. The fragment sends text back through
 * onTextChanged2 and onInputConfirmed. loadImage loads the preview with a random colour
 * placeholder and schedules a retry task whenever the load fails.
 */
package com.solletor.banner.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.csiw.motionview.mtion.MotionView;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.fragment.InputFragment;

import v3.BannerAdapter;

import databinding.ActivityCreateBannerBinding;

import androidx.appcompat.app.AppCompatActivity;

import guide.GuideDismissListener;

import handlers.BannerListCallback;
import handlers.PhoneFocusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.BannerClickListener;

import n3.GuideView;

import q3.MotionEntity;

import tasks.ImageRetryTask;

import util.DelayedHandler;
import utils.EndlessScrollListener;
import org.apache.commons.lang3.RandomUtils;

public class BannerTutorialsActivity extends AppCompatActivity implements InputFragment.InputListener {

    public ActivityCreateBannerBinding binding;
    public static final int defaultIndex = 0;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public BannerAdapter adapter;
    /**
     * onBannersLoaded appends pages to this list and then notifies the adapter that received it in
     * onCreate.
     */
    public List<BannerData> banners;
    public Context appContext;
    /**
     * The first request uses 1, and each onLoadMore pre-increments before asking, so requests go
     * 1, 2, 3 and so on.
     */
    public int page = 1;
    /**
     * Read from CATEGORY_ID. Bundle.getInt returns 0 when the key is absent.
     */
    public int categoryId;
    public Animation showAnimation;
    public ImageView bannerImage;
    public MotionView motionView;
    public LinearLayout editPanel;
    public GuideView.Builder guideBuilder;
    public GuideView guide;

    /**
     * Appends each page, so earlier pages stay in the list. count always equals the list size,
     * which is 0 when empty. Only the first page scrolls the list to its start.
     */
    public static void onBannersLoaded(BannerTutorialsActivity activity, List list) {
        activity.banners.addAll(list);
        int count = activity.banners.size() > 0 ? activity.banners.size() : 0;
        // The inserted range starts at the old size. For example, with 10 items and a 5-item page,
        // count is 15 and positions 10 to 14 are inserted.
        activity.adapter.notifyItemRangeInserted(count - list.size(), list.size());
        // Item 0 is redrawn after every page, not only the first one.
        activity.adapter.notifyItemChanged(0);
        // Because count is the whole list size, this matches only when the list was empty before
        // the page arrived.
        if (count == list.size()) activity.recyclerView.scrollToPosition(0);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_banner);
        this.appContext = getApplicationContext();
        // The layout is shared with the editor screen. The tutorial list and header are shown, and
        // the editor tools and actions are hidden.
        binding.layoutTutorialList.setVisibility(View.VISIBLE);
        binding.layoutTutorialHeader.setVisibility(View.VISIBLE);
        binding.layoutEditorTools.setVisibility(View.GONE);
        binding.layoutEditorActions.setVisibility(View.GONE);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        banners = new ArrayList<>();
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_show);
        bannerImage = binding.imageBanner;
        (motionView = binding.motionView).setMotionViewCallback(entityListener);
        editPanel = binding.layoutTextEdit;
        recyclerView = binding.recyclerBanners;
        layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new BannerAdapter(banners, new BannerClickListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no extras, nothing loads: no preview image, no first request and no scroll
        // listener, so the list stays empty.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                categoryId = bundle.getInt("CATEGORY_ID");
                String imageUrl = bundle.getString("BANNER_IMAGE");
                loadImage(bannerImage, imageUrl);
                // Requests the first page. Later pages come only from the scroll listener below.
                RetrofitClients.getApi().getBannerByCategory(DigitalBanner.getApiKey(), categoryId, page)
                        .enqueue(new BannerListCallback(this));
                // onLoadMore ignores its own page argument and uses the activity counter.
                recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        BannerTutorialsActivity activity = BannerTutorialsActivity.this;
                        int id = activity.categoryId;
                        // The counter advances before the request is sent, whether or not that
                        // request succeeds.
                        int nextPage = ++activity.page;
                        RetrofitClients.getApi().getBannerByCategory(DigitalBanner.getApiKey(), id, nextPage)
                                .enqueue(new BannerListCallback(activity));
                    }
                });
            }
        }

        // The contact fields start with placeholder labels from the string resources and are all
        // made visible.
        binding.textName.setText(R.string.name);
        binding.textName.setVisibility(View.VISIBLE);
        binding.textPhone.setText(R.string.phone);
        binding.textPhone.setVisibility(View.VISIBLE);
        binding.textEmail.setText(R.string.email);
        binding.textEmail.setVisibility(View.VISIBLE);
        binding.textWeb.setText(R.string.web);
        binding.textWeb.setVisibility(View.VISIBLE);
        binding.layoutContactInfo.setVisibility(View.VISIBLE);

        // The guide points at the name field and is dismissed by tapping that field.
        // GuideDismissListener receives the dismissal.
        GuideView.Builder builder = new GuideView.Builder(this);
        builder.titleTextSize = 16;
        builder.contentTextSize = 14;
        builder.titleTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Bold.ttf");
        builder.contentTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");
        builder.title = "Person Name";
        builder.contentText = "Your name display here.";
        builder.dismissType = GuideView.TARGET;
        builder.target = binding.textName;
        builder.guideListener = new GuideDismissListener(this);

        guide = builder.build();
        // The builder is kept in guideBuilder as well as the built guide.
        guideBuilder = builder;
        guide.show();
        binding.textPhone.setOnFocusChangeListener(new PhoneFocusListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.right_menu_own, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the other screens, the up arrow is not handled here, and every item is passed to
        // the superclass.
        return super.onOptionsItemSelected(item);
    }

    public final MotionView.MotionViewCallback entityListener = new MotionView.MotionViewCallback() {
        @Override
        public void onEntitySelected(MotionEntity entity) {
            // Only a q3.TextEntity entity opens the edit panel, with the show animation. Any other
            // entity, or null, hides it.
            if (entity instanceof q3.TextEntity) {
                editPanel.setVisibility(View.VISIBLE);
                editPanel.startAnimation(showAnimation);
            } else {
                editPanel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onEntityDoubleTap(MotionEntity entity) {
            // Reads the selection from motionView instead of the argument. An InputFragment opens
            // only when that selection is a q3.TextEntity, whose layer is expected to be an r3.TextLayer.
            MotionEntity selectedEntity = null;
            if (motionView != null && motionView.getSelectedEntity() instanceof q3.TextEntity) {
                selectedEntity = motionView.getSelectedEntity();
            }

            if (selectedEntity != null) {
                r3.TextLayer layer = (r3.TextLayer) selectedEntity.layer;
                // The dialog opens with the entity's current text and is tagged with the
                // InputFragment class name.
                InputFragment fragment = InputFragment.newInstance(layer.text);
                fragment.show(getSupportFragmentManager(), InputFragment.class.getName());
            }
        }
    };

    /**
     * Each edit in the InputFragment shows at once in the selected text.
     */
    @Override
    public void onTextChanged2(String text) {
        // If the selection is no longer a text entity, for example because it changed while the
        // dialog was open, the text is dropped.
        if (motionView.getSelectedEntity() instanceof q3.TextEntity) {
            ((r3.TextLayer) motionView.getSelectedEntity().layer).text = text;
            motionView.getSelectedEntity().updateEntity(true);
            // Invalidating redraws the MotionView so the new text shows at once.
            motionView.invalidate();
        }
    }

    @Override
    public void onInputConfirmed(String text) {
        // Confirming applies the same update as the live edits, so the final text matches the last
        // edit.
        onTextChanged2(text);
    }

    public final void loadImage(ImageView image, String url) {
        // Each call gets its own handler and retry task, so concurrent loads retry independently.
        final DelayedHandler handler = new DelayedHandler();
        final Runnable runnable = new ImageRetryTask(this, image, url);
        Glide.with(image.getContext()).asDrawable()
                .load(url).transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(new ColorDrawable(Color.argb(RandomUtils.nextInt(150, 256), RandomUtils.nextInt(1, 256),
                        RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256))))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load schedules the retry task after 1 ms.
                        handler.postDelayed(runnable, 1L);
                        if (e != null) {
                            List<Throwable> rootCauses = e.getRootCauses();
                            for (Throwable t : rootCauses) {
                                t.getLocalizedMessage();
                            }
                            // Logs every root cause under the tag "GLIDE ERROR".
                            e.logRootCauses("GLIDE ERROR");
                        }
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling does not run.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the target with the
                        // cross-fade.
                        return false;
                    }
                }).into(image);
    }
}
