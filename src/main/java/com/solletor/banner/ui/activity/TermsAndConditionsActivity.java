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

import ee.f_2;

import f.h_2;

import helper.ActivityHelper;
import helper.ContextHelper;

import views.ExitDialog;

/**
 * Shows the disclaimer fetched from the API. The user either accepts and moves on to
 * SplashActivity, or is offered the exit dialog.
 */
public class TermsAndConditionsActivity extends h_2 {

    public static final int DEFAULT_INT = 0;

    public MobileDisclaimerViewBinding binding;
    public ContextHelper contextHelper;
    public ActivityHelper activityHelper;

    public ExitDialog dialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(f_2.c.a(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly. It always shows the exit dialog, the same as
        // declining.
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mobile_disclaimer_view);
        Context context = getApplicationContext();
        contextHelper = new ContextHelper(context);
        activityHelper = new ActivityHelper(this);

        // onBackPressed uses dialog without a null check, so it must be created here in onCreate.
        dialog = new ExitDialog(this);


        binding.disclaimerLayout.setVisibility(View.VISIBLE);
        RetrofitClients.getApi().getMobileDisclaimer(DigitalBanner.getApiKey()).G(new DisclaimerResponseCallback(this));

        binding.actionLayout.setVisibility(View.VISIBLE);

        binding.agreeCheckBox.setOnCheckedChangeListener(new DisclaimerCheckListener(this));

        binding.declineButton.setOnClickListener(view -> dialog.show());
        // Accepting starts SplashActivity with request code 1 and leaves this screen on the back
        // stack.
        binding.acceptButton.setOnClickListener(view -> startActivityForResult(new Intent(TermsAndConditionsActivity.this, SplashActivity.class), 1));
    }

}
