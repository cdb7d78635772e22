/*
 * Shows the wish-video screen by inflating its layout, and sets up no views, extras or listeners
 * of its own.
 */
package com.solletor.banner.ui.activity;

import android.os.Bundle;

import com.solletor.banner.R;

import androidx.appcompat.app.AppCompatActivity;

public class CreateWishVideoActivity extends AppCompatActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_wish_video);
    }

}
