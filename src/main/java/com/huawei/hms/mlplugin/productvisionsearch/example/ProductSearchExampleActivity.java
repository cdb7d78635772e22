/*
 * Shows the host app's side of the plugin. onCreate puts a ProductSearchConfig into
 * ConfigRegistry's shared settings, launches TakePhotoActivity with the key as an extra, and then
 * finishes straight away. ResultFragment is the fragment the capture screen receives: it keeps the
 * latest results or error in fields and writes them to its TextView whenever both the data and the
 * view exist, so results that arrive before the view is created are not lost.
 */
package com.huawei.hms.mlplugin.productvisionsearch.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.mlplugin.productvisionsearch.MLProductVisionSearchCapture;
import com.huawei.hms.mlplugin.productvisionsearch.ProductSearchConfig;
import com.huawei.hms.mlplugin.productvisionsearch.R;
import com.huawei.hms.mlplugin.productvisionsearch.activity.TakePhotoActivity;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.ConfigRegistry;

/**
 * What a caller of the product search plugin does: registers a search config (product set, region
 * 1001 = the analyzer's default, at most 3 results, its own results fragment) under a key and starts
 * the capture screen with that key.
 */
public class ProductSearchExampleActivity extends Activity {

    /**
     * The same string goes into the registry and into the intent extra, which is how the screen
     * finds this config.
     */
    private static final String CONFIG_KEY = "example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate builds a new ResultFragment instance for the config.
        ConfigRegistry.Holder.INSTANCE.settings.put(CONFIG_KEY,
            new ProductSearchConfig("example-products", 1001, 3, new ResultFragment()));
        startActivity(new Intent(this, TakePhotoActivity.class).putExtra("mlkit.productvisionsearch.config", CONFIG_KEY));
        // Finishing here takes this activity off the back stack, so backing out of the capture
        // screen skips past it.
        finish();
    }

    /** Lists the products found, one a line with its possibility. */
    public static class ResultFragment extends MLProductVisionSearchCapture.AbstractProductFragment<MLVisionSearchProduct> {

        /**
         * Starts empty, never null, so show can loop over it before any result arrives.
         */
        private List<MLVisionSearchProduct> results = new ArrayList<>();

        private Exception error;

        private TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is a plain TextView built in code; show is called here because onResult may
            // already have stored results before the view existed.
            text = new TextView(inflater.getContext());
            // 16 dp converted to pixels: at a density of 3.0, Math.round(48.0) gives 48 px of
            // padding on each side.
            int padding = Math.round(16 * getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            show();
            return text;
        }

        @Override
        public void onResult(List<MLVisionSearchProduct> products) {
            // The list is kept by reference, and the error is cleared so that an older failure no
            // longer shows.
            results = products;
            error = null;
            show();
        }

        @Override
        public void onError(Exception e) {
            // Results are reset so that only the error text shows.
            error = e;
            results = new ArrayList<>();
            show();
        }

        private void show() {
            // There is no view yet: the data stays in the fields and onCreateView writes it out
            // later.
            if (text == null) {
                return;
            }
            // Any error text comes first, followed by one line per product.
            StringBuilder lines = new StringBuilder(error == null ? "" : error.toString());
            for (MLVisionSearchProduct product : results) {
                // Possibility is scaled to a percentage and rounded to no decimals; for example,
                // id A with 0.873 gives "A  87%" followed by a newline.
                lines.append(String.format(Locale.US, "%s  %.0f%%\n", product.getProductId(), 100 * product.getPossibility()));
            }
            // An empty builder means no error and no products, so the no-result string shows; trim
            // removes the newline after the last line.
            text.setText(lines.length() == 0 ? getString(R.string.ml_pvs_no_result) : lines.toString().trim());
        }
    }
}
