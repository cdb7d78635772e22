/*
 * Static screen: shows a layout with a toolbar whose up arrow simply finishes the activity.
 */
package com.solletor.banner.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solletor.banner.R;

/** Shows how to reach the app's makers. */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The up arrow works because onSupportNavigateUp finishes this activity instead of going
        // to a declared parent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
