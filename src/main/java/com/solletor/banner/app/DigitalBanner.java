package com.solletor.banner.app;

import a9.ao;
import a9.i10;
import a9.n4_2;
import a9.nq;
import a9.oq;
import a9.q90;
import a9.qr;
import a9.wr;

import af.i_2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.RemoteException;
import android.provider.Settings;

import c8.h1_2;

import com.solletor.banner.R;
import com.solletor.banner.admanager.AppOpenManager;
import com.facebook.ads.AudienceNetworkAds;

import ee.e_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.ArrayList;
import java.util.List;

import q7.p_2;
import q7.r_2;

import q8.h0_2;

import y8.b_2;

import z5.c_2;

/**
 * Application subclass whose static fields hold process-wide state: the instance, the shared cache
 * and a counter.
 */
public class DigitalBanner extends Application {

    public static Integer counter;
    public static r_2 cache;
    public static DigitalBanner instance;

    static {
        // Runs when the class loads, before any call to the native getApiKey or getBaseUrl, which
        // need this library loaded.
        System.loadLibrary("api_keys");
    }


    public static synchronized DigitalBanner getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance, and getAndroidId through it, work for code reached later
        // in onCreate. Until then getInstance returns null.
        instance = this;

        // default font interceptor for inflated views
        List interceptors = new ArrayList<>();
        interceptors.add(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Montserrat-Bold.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        e_2 viewPump = new e_2(i_2.H(interceptors), true, true, false, null);
        e_2.e = viewPump;

        // Mobile Ads SDK initialization
        g4.a_2 initListener = g4.a_2.a;
        oq settingManager = oq.a();
        // Every branch runs under this lock, so only one caller can take the last branch and set
        // d. If d is already set, the listener is only queued. If e is set, the listener is called
        // at once with c().
        synchronized (settingManager.b) {
            if (settingManager.d) {
                oq.a().a.add(initListener);
            } else if (settingManager.e) {
                initListener.a(settingManager.c());
            } else {
                settingManager.d = true;
                oq.a().a.add(initListener);
                try {
                    // keeps the RemoteException handler valid for the binder calls below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Created only once, on first use.
                    if (n4_2.w == null) {
                        n4_2.w = new n4_2(1);
                    }
                    n4_2.w.c(this, null);
                    settingManager.d(this);
                    settingManager.c.B1(new nq(settingManager));
                    settingManager.c.n2(new i10());
                    settingManager.c.b();
                    settingManager.c.B3(null, new b_2<>(null));
                    wr.a(this);
                    qr<Boolean> initFlag = wr.i3;
                    if (!ao.d.c.a(initFlag) && !settingManager.b().endsWith("0")) {
                        h1_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new a9.a_2(settingManager);
                        q90.b.post(new h0_2(settingManager, initListener, 2, null));
                    }
                } catch (RemoteException e) {
                    // d stays true after a failure, so later calls only queue their listener.
                    h1_2.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }


        // Initialize the Audience Network SDK
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new AdInitListener())
                    .initialize();
        }


        // Constructed for its side effects; no reference is kept here.
        new AppOpenManager(this);

        // 90L * 1024 * 1024 = 94,371,840 bytes. The L suffix keeps the product in long.
        p_2 databaseCacheSize = new p_2(90L * 1024 * 1024);

        c_2 databaseProvider = new c_2(getApplicationContext());
        // Built only once per process, because the static field outlives any single onCreate call.
        if (cache == null) {
            cache = new r_2(
                    getCacheDir(),
                    databaseCacheSize,
                    databaseProvider);
        }
    }

    native public static String getApiKey();

    native public static String getBaseUrl();

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Needs onCreate to have run first; before that, getInstance returns null and this call
        // throws.
        return Settings.Secure.getString(DigitalBanner.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static class AdInitListener implements AudienceNetworkAds.InitListener {
        @Override
        public void onInitialized(AudienceNetworkAds.InitResult result) {
            result.getMessage();
        }
    }

}
