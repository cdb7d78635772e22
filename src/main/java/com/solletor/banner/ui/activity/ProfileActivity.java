/*
 * Shows a business profile form, fills its category spinner from a network request, and prefills
 * the other fields either from a server lookup or from a profile passed as JSON in the intent.
 * onCreate wires the views, asks for camera and storage permissions and starts the category
 * request. The save button stays disabled until onCategoriesLoaded has filled the spinner and
 * picked a prefill path. The skip button's visibility, set from the UPDATE extra, acts as the mode
 * flag: it decides which prefill path runs and where the home button leads. Logos picked from the
 * gallery or camera are saved as PNG under the Logo folder, logoPath keeps their name relative to
 * logoDirectory, and loadLogo prepends that folder to show the image.
 */
package com.solletor.banner.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BusinessCategory;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.utils.SearchableSpinner;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import databinding.ActivityProfileBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k4.FooterContent;


import actions.SaveClickListener;

import r4.ProfileViewModel;

import handlers.CategoriesCallback;
import handlers.CategorySelectListener;
import handlers.DenyExitListener;
import handlers.ExitAppListener;
import handlers.GrantPermissionListener;
import handlers.OpenSettingsListener;
import handlers.PhotoClickListener;
import handlers.SkipClickListener;
import handlers.StringBuilderUtils;
import handlers.UserInfoCallback;

import adapters.CategoryAdapter;

import utils.ImagePicker;
import w4.BitmapLoader;
import utils.FileUtils;

/**
 * Its fields are public, and the click listeners and network callbacks created in onCreate are
 * given the activity itself rather than separate state.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Serves both as the value that resets profileModel.status and as the id of the "Other"
     * category appended in onCategoriesLoaded.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * logoPath is a logo file name relative to logoDirectory, such as /banner_02_05_09.png.
     * profileId is set only when a profile arrives as JSON. bannerKey takes the device id from
     * DigitalBanner in onCreate.
     */
    public String profileId, selectedSource, logoPath, logoDirectory, mobile, contactEmail, countryCode, zipCode, apiKey, websiteLabel, bannerKey;
    /**
     * Each entry is checked on its own in requestMissingPermissions, so only the ones not yet
     * granted are asked for.
     */
    public final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public int selectedPosition = DEFAULT_VALUE;

    public FooterContent profileModel;
    public ProfileViewModel profileViewModel;
    public List<BusinessCategory> categories;
    public ArrayList<String> categoryNames;
    public ImageView logoView;
    public EditText nameInput, emailInput, phoneInput, addressInput, websiteInput, cityInput, descriptionInput;
    public SearchableSpinner categorySpinner;
    public Button saveButton, skipButton;
    public Context appContext;
    public ImagePicker imagePicker;
    public ActivityProfileBinding binding;

    /**
     * Collects every required permission that is not yet granted and asks for all of them in one
     * request with code 1240, which onRequestPermissionsResult matches. When everything is already
     * granted, no request is made and no result callback follows.
     */
    public void requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), 1240);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        profileModel.status = DEFAULT_VALUE;
        profileModel.logo = logoPath;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots unless screen capture is allowed
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        bannerKey = DigitalBanner.getAndroidId();
        profileModel = new FooterContent();
        // When a fresh FooterContent reports status 1, the layout is never inflated and no view
        // field is assigned; the user is sent on at once.
        if (profileModel.getProfileStatus() == 1) {
            navigateToBanner();
            finish();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
            appContext = getApplicationContext();
            profileViewModel = new ProfileViewModel(getApplication());
            categoryNames = new ArrayList<>();
            categories = new ArrayList<>();
            // Resolved once here, because loadLogo builds every logo file path from this folder.
            logoDirectory = FileUtils.getFolderPath(appContext, "Logo");

            ActivityProfileBinding activityProfileBinding = binding;
            TextView toolbarTitle = activityProfileBinding.toolbarTitle;
            setSupportActionBar(activityProfileBinding.toolbar);
            ActionBar actionBar = getSupportActionBar();
            // Fails fast if the theme supplies no action bar, since the up button enabled next
            // needs one.
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // NEW_PROFILE only chooses the toolbar title and affects nothing else.
            if (getIntent().getBooleanExtra("NEW_PROFILE", false)) {
                toolbarTitle.setText(getResources().getString(R.string.string_profile_new));
            } else {
                toolbarTitle.setText(getResources().getString(R.string.string_profile_update));
            }

            imagePicker = new ImagePicker(this);
            logoView = binding.logoImage;
            ImageButton addPhotoButton = binding.addPhotoButton;
            nameInput = binding.nameInput;
            emailInput = binding.emailInput;
            categorySpinner = binding.categorySpinner;
            phoneInput = binding.phoneInput;
            addressInput = binding.addressInput;
            websiteInput = binding.websiteInput;
            cityInput = binding.cityInput;
            descriptionInput = binding.descriptionInput;
            saveButton = binding.saveButton;
            skipButton = binding.skipButton;
            nameInput.setBackground(null);
            emailInput.setBackground(null);
            categorySpinner.setBackground(null);
            phoneInput.setBackground(null);
            addressInput.setBackground(null);
            websiteInput.setBackground(null);
            cityInput.setBackground(null);
            descriptionInput.setBackground(null);
            // This visibility is read later as the mode flag by onCategoriesLoaded and
            // onOptionsItemSelected, so it must be set before categories arrive.
            if (getIntent().getBooleanExtra("UPDATE", false)) {
                skipButton.setVisibility(View.GONE);
            } else {
                skipButton.setVisibility(View.VISIBLE);
            }
            saveButton.setOnClickListener(new SaveClickListener(this, 3));
            requestMissingPermissions();
            skipButton.setOnClickListener(new SkipClickListener(this, 3));
            addPhotoButton.setOnClickListener(new PhotoClickListener(this, 3));
            categorySpinner.setOnItemSelectedListener(new CategorySelectListener(this));
            // Saving is blocked until the spinner has entries; onCategoriesLoaded turns the button
            // back on.
            saveButton.setClickable(false);
            saveButton.setEnabled(false);
            RetrofitClients.getApi().getBusinessCategoryRes(DigitalBanner.getApiKey()).enqueue(new CategoriesCallback(this));
        }


    }

    /**
     * Appends an "Other" category with id 0 to the received list itself, so it is always the last
     * entry. For example, 5 server categories give 6 names, and index 5 selects "Other". Names are
     * trimmed before they reach the spinner adapter. After that, exactly one prefill path runs.
     */
    public void onCategoriesLoaded(List<BusinessCategory> categories) {
        this.categories = categories;
        categories.add(new BusinessCategory(DEFAULT_VALUE, "Other"));
        Iterator categoryIterator = categories.iterator();
        while (categoryIterator.hasNext()) {
            BusinessCategory businessCategory = (BusinessCategory) categoryIterator.next();
            categoryNames.add(businessCategory.getName().trim());
        }
        categorySpinner.setAdapter(new CategoryAdapter(appContext, categoryNames));
        if (binding.skipButton.getVisibility() == View.VISIBLE) {
            // When skip is visible, the stored profile is requested by API key and the device
            // ANDROID_ID, and the callback receives the activity.
            RetrofitClients.getApi().getUserInfo(DigitalBanner.getApiKey(), Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id")).enqueue(new UserInfoCallback(this));
        } else if (getIntent().getBooleanExtra("IS_NEW", false)) {
            // A new profile starts on "Other" with no logo.
            categorySpinner.setSelection(categoryNames.size() - 1);
            logoPath = null;
        } else if (getIntent().getStringExtra("PROFILE") != null) {
            // The JSON is parsed into FooterContent. cityInput is filled from title and
            // descriptionInput from tagline.
            FooterContent profileContent = new Gson().fromJson(getIntent().getStringExtra("PROFILE"), FooterContent.class);
            // profileId holds the profile id as text, used to tell an existing profile apart.
            profileId = StringBuilderUtils.concat(new StringBuilder(), profileContent.id, "");
            nameInput.setText(profileContent.name);
            emailInput.setText(profileContent.email);
            phoneInput.setText(profileContent.phone);
            addressInput.setText(profileContent.address);
            websiteInput.setText(profileContent.website);
            cityInput.setText(profileContent.title);
            descriptionInput.setText(profileContent.tagline);
            logoPath = profileContent.logo;
            loadLogo(logoView, logoPath);
            // Finds the category whose id equals the profile type, then finds that name in
            // categoryNames ignoring case. If several names match, the last one stays selected. A
            // null type selects "Other".
            if (profileContent.type != null) {
                for (BusinessCategory businessCategory : this.categories) {
                    if (businessCategory.getId().equals(profileContent.type)) {
                        for (int i = 0; i < categoryNames.size(); i++) {
                            if (categoryNames.get(i).equalsIgnoreCase(businessCategory.getName())) {
                                categorySpinner.setSelection(i);
                            }
                        }
                    }
                }
            } else {
                categorySpinner.setSelection(categoryNames.size() - 1);
            }
        }
        // Reached on every path, including the one still waiting for user info, so the form
        // becomes usable as soon as categories are in.
        binding.progressLayout.setVisibility(View.GONE);
        saveButton.setClickable(true);
        saveButton.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            profileModel.status = DEFAULT_VALUE;
            if (skipButton.getVisibility() == View.VISIBLE) {
                navigateToBanner();
            } else if (getIntent().getBooleanExtra("RESULT", false)) {
                Bundle bundle = new Bundle();
                bundle.putString("USER_PROFILE", null);
                setResult(1100, new Intent().putExtras(bundle));
                finish();
            } else {
                finish();
            }
        }

        return true;
    }

    /**
     * Resets the status before leaving, so the next screen does not see a stale value.
     */
    public final void navigateToBanner() {
        profileModel.status = DEFAULT_VALUE;
        startActivity(new Intent(this, BannerActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1240) {
            HashMap deniedPermissions = new HashMap();
            int deniedCount = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }
            if (deniedCount != 0) {
                for (Map.Entry entryIterator : (Set<Map.Entry>) deniedPermissions.entrySet()) {
                    String deniedPermission = (String) entryIterator.getKey();
                    // Before API 23 there is no rationale query, so each denial there goes to the
                    // settings dialog.
                    boolean showRationale = Build.VERSION.SDK_INT >= 23 ? shouldShowRequestPermissionRationale(deniedPermission) : false;
                    // A grant dialog is shown for each denied entry that still allows a rationale.
                    // The first entry without one shows the settings dialog and ends the loop.
                    // HashMap order is not fixed, so which dialog comes first can vary. Neither
                    // dialog can be cancelled.
                    if (showRationale) {
                        showConfirmDialog("", "This app needs Camera and Storage permissions to work without any issues and problems.", "Yes, Grant permissions", new GrantPermissionListener(this), "No, Exit app", new ExitAppListener(this), false);
                    } else {
                        showConfirmDialog("", "You have denied some permissions to the app. Please allow all permissions at [Setting] > [Permissions] screen", "Go to Settings", new OpenSettingsListener(this), "No, Exit app", new DenyExitListener(this), false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * AlertDialog buttons exist only once the dialog is shown, so their text colour is set after
     * show(). Both labels become opaque black.
     */
    public void showConfirmDialog(String title, String message, String okButtonText, DialogInterface.OnClickListener okButtonListener, String cancelButtonText, DialogInterface.OnClickListener cancelButtonListener, boolean cancelable) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(okButtonText, okButtonListener);
        dialogBuilder.setNegativeButton(cancelButtonText, cancelButtonListener);
        AlertDialog dialogInstance = dialogBuilder.create();
        dialogInstance.show();
        Button okButton = dialogInstance.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancelButton = dialogInstance.getButton(AlertDialog.BUTTON_NEGATIVE);
        okButton.setTextColor(Color.parseColor("#FF000000"));
        cancelButton.setTextColor(Color.parseColor("#FF000000"));
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * activity result API requires. Results that are not OK or carry no data are ignored.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Bitmap imageBitmap;
            String imageFilePath;
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                imageFilePath = "";
                Context context = appContext;
                try {
                    // Tries to turn the URI into a file path through the DATA column. An empty
                    // cursor or any exception leaves imageFilePath as an empty string.
                    String[] columns = new String[]{MediaStore.MediaColumns.DATA};
                    Cursor cursor = context.getContentResolver().query(imageUri, columns, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            imageFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                            cursor.close();
                        } else {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    Objects.requireNonNull(e.getLocalizedMessage());
                }
                Uri data2 = data.getData();
                Objects.requireNonNull(data2);
                // Google Photos URIs have no file path, so the image is read from the stream
                if (data2.toString().startsWith("content://com.google.android.apps.photos.content")) {
                    try {
                        ContentResolver contentResolver = appContext.getContentResolver();
                        Objects.requireNonNull(imageUri);
                        InputStream inputStream = contentResolver.openInputStream(imageUri);
                        // A null stream skips saving, and the current logo stays as it was.
                        if (inputStream != null) {
                            imageBitmap = BitmapFactory.decodeStream(inputStream);
                            logoPath = createLogoFileName();
                            // Stored as PNG at quality 100 under the Logo folder. The folder path
                            // is stripped from the returned path so that logoPath stays relative
                            // and loadLogo can rebuild it.
                            profileModel.logo = FileUtils.saveBitmap(appContext, "Logo", imageBitmap, logoPath, Bitmap.CompressFormat.PNG, 100).replace(FileUtils.getFolderPath(appContext, "Logo"), "");
                            logoPath = profileModel.logo;
                            loadLogo(logoView, logoPath);
                        }
                    } catch (FileNotFoundException e2) {
                        Objects.requireNonNull(e2.getLocalizedMessage());
                    }
                } else {
                    try {
                        // Any other URI is loaded from the file path found by the query above. Any
                        // exception from loading or saving shows a toast instead of a new logo.
                        Bitmap imageSrc = BitmapLoader.load(imageFilePath);
                        logoPath = createLogoFileName();
                        profileModel.logo = FileUtils.saveBitmap(appContext, "Logo", imageSrc, logoPath, Bitmap.CompressFormat.PNG, 100).replace(FileUtils.getFolderPath(appContext, "Logo"), "");
                        logoPath = profileModel.logo;
                        loadLogo(logoView, logoPath);
                    } catch (Exception e3) {
                        Toast.makeText(appContext, "The logo could not be saved.", Toast.LENGTH_SHORT).show();
                        Objects.requireNonNull(e3.getLocalizedMessage());
                    }
                }
            }
        }
    });

    /**
     * hh is a 12-hour field, so a pick at 14:05:09 gives /banner_02_05_09.png. The leading slash
     * joins the name to logoDirectory.
     */
    public final String createLogoFileName() {
        return "/banner" + DateFormat.format("_hh_mm_ss", new Date()).toString() + ".png";
    }

    /**
     * Results without extras are ignored. Otherwise the Bitmap under the "data" extra is saved as
     * PNG in the Logo folder. logoPath keeps the generated name, which loadLogo resolves against
     * logoDirectory.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK && data != null && data.getExtras() != null) {
                logoPath = createLogoFileName();
                Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                FooterContent profileModel = ProfileActivity.this.profileModel;
                ProfileActivity profileActivity = ProfileActivity.this;
                profileModel.logo = FileUtils.saveBitmap(profileActivity.appContext, "Logo", imageBitmap, profileActivity.logoPath, Bitmap.CompressFormat.PNG, 100).replace(FileUtils.getFolderPath(appContext, "Logo"), "");
                loadLogo(logoView, logoPath);
            }
        }
    });

    /**
     * Builds the full path as logoDirectory plus the relative name. An existing file is shown
     * directly; anything else shows the placeholder drawable through Glide.
     */
    public final void loadLogo(ImageView logoView, String logoPath) {
        File logoFile = new File(StringBuilderUtils.concat(new StringBuilder(), logoDirectory, logoPath));
        logoFile.exists();
        if (logoFile.exists()) {
            logoView.setImageURI(Uri.fromFile(logoFile));
        } else {
            com.bumptech.glide.Glide.with(appContext).load(R.drawable.ic_place_holders).into(logoView);
        }
    }

    @Override
    public void onStop() {
        profileModel.status = DEFAULT_VALUE;
        profileModel.status = DEFAULT_VALUE;
        super.onStop();
    }
}
