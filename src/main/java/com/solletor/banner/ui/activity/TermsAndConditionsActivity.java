/*
 * Disclaimer screen. onCreate makes the disclaimer and action layouts visible, requests the
 * disclaimer asynchronously with DisclaimerResponseCallback, and attaches DisclaimerCheckListener
 * to the agree checkbox. Back and decline both show the same ExitDialog, so the screen never
 * closes by back alone.
 */
package com.solletor.banner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import callbacks.DisclaimerCheckListener;
import callbacks.DisclaimerResponseCallback;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;

import databinding.MobileDisclaimerViewBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import helper.ActivityHelper;
import helper.ContextHelper;

import w4.ExitDialog;

/**
 * Shows the disclaimer fetched from the API. The user either accepts and moves on to
 * the splash again, or is offered the exit dialog.
 */
public class TermsAndConditionsActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;

    public MobileDisclaimerViewBinding binding;
    public ContextHelper contextHelper;
    public ActivityHelper activityHelper;

    /**
     * Created in onCreate before any listener that shows it, and shared by back and decline.
     */
    public ExitDialog dialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back only opens the exit dialog.
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mobile_disclaimer_view);
        Context context = getApplicationContext();
        contextHelper = new ContextHelper(context);
        // ContextHelper gets the application context, while ActivityHelper gets this activity.
        activityHelper = new ActivityHelper(this);

        dialog = new ExitDialog(this);


        binding.disclaimerLayout.setVisibility(View.VISIBLE);
        // The response is handled later by DisclaimerResponseCallback, which is given this
        // activity.
        RetrofitClients.getApi().getMobileDisclaimer(DigitalBanner.getApiKey()).enqueue(new DisclaimerResponseCallback(this));

        binding.actionLayout.setVisibility(View.VISIBLE);

        // The agree checkbox's changes go to DisclaimerCheckListener, which is given this
        // activity.
        binding.agreeCheckBox.setOnCheckedChangeListener(new DisclaimerCheckListener(this));

        binding.declineButton.setOnClickListener(view -> dialog.show());
        // Accepting starts the splash with request code 1 and leaves this screen on the back
        // stack.
        binding.acceptButton.setOnClickListener(view -> startActivityForResult(new Intent(TermsAndConditionsActivity.this, SplashScreenActivity.class), 1));
    }

}
