/*
 * Lets data binding build the generated binding classes of ten footer placeholder layouts. A
 * static block fills two tables when the class loads: the tag each inflated layout carries maps to
 * its layout id, and that id maps to the binding constructor. getLayoutId answers tag lookups.
 * getDataBinder calls the constructor only when the view's tag names the requested layout.
 * Multi-root views and BR ids always get null.
 */
package com.solletor.banner.ui.fragment.footer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solletor.banner.R;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import databinding.FooterFivePlaceholderBindingImpl;
import databinding.FooterOnePlaceholderBindingImpl;
import databinding.FooterThreePlaceholderBindingImpl;
import databinding.LatestFooterEightPlaceholderBindingImpl;
import databinding.LatestFooterFourPlaceholderBindingImpl;
import databinding.LatestFooterNinePlaceholderBindingImpl;
import databinding.LatestFooterSevenPlaceholderBindingImpl;
import databinding.LatestFooterSixPlaceholderBindingImpl;
import databinding.LatestFooterTenPlaceholderBindingImpl;
import databinding.LatestFooterThreePlaceholderBindingImpl;

/**
 * Data-binding mapper of the footer designs' placeholder layouts: the designs that do not include
 * default_footer each name their placeholder's views in their own way.
 */
public class PlaceholderBinderMapper extends DataBinderMapper {

    /**
     * Keyed by the root tag that data binding writes into inflated layouts, in the form
     * "layout/<name>_0".
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    /**
     * Maps a layout id to the constructor of its binding class; it holds the same layouts as
     * LAYOUTS.
     */
    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();

    static {
        put("footer_one_placeholder", R.layout.footer_one_placeholder, FooterOnePlaceholderBindingImpl::new);
        put("footer_three_placeholder", R.layout.footer_three_placeholder, FooterThreePlaceholderBindingImpl::new);
        put("footer_five_placeholder", R.layout.footer_five_placeholder, FooterFivePlaceholderBindingImpl::new);
        put("latest_footer_three_placeholder", R.layout.latest_footer_three_placeholder, LatestFooterThreePlaceholderBindingImpl::new);
        put("latest_footer_four_placeholder", R.layout.latest_footer_four_placeholder, LatestFooterFourPlaceholderBindingImpl::new);
        put("latest_footer_six_placeholder", R.layout.latest_footer_six_placeholder, LatestFooterSixPlaceholderBindingImpl::new);
        put("latest_footer_seven_placeholder", R.layout.latest_footer_seven_placeholder, LatestFooterSevenPlaceholderBindingImpl::new);
        put("latest_footer_eight_placeholder", R.layout.latest_footer_eight_placeholder, LatestFooterEightPlaceholderBindingImpl::new);
        put("latest_footer_nine_placeholder", R.layout.latest_footer_nine_placeholder, LatestFooterNinePlaceholderBindingImpl::new);
        put("latest_footer_ten_placeholder", R.layout.latest_footer_ten_placeholder, LatestFooterTenPlaceholderBindingImpl::new);
    }

    /**
     * Registers one layout in both tables at once, so a tag that resolves always has a
     * constructor.
     */
    private static void put(String name, int layout, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        LAYOUTS.put("layout/" + name + "_0", layout);
        BINDINGS.put(layout, binding);
    }

    /** The binding of a placeholder view; null for other layouts or a view of another layout. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // String.valueOf turns a missing tag into the text "null", which is no key, so an untagged
        // view yields null here.
        Integer tagged = LAYOUTS.get(String.valueOf(view.getTag()));
        // Both checks are needed: a view tagged for footer_one_placeholder but asked for as
        // footer_three_placeholder gets null instead of the wrong binding class, and tagged is
        // unboxed only after the null check.
        return tagged == null || tagged != layoutId ? null : BINDINGS.get(layoutId).apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layout = LAYOUTS.get(tag);
        // 0 stands for a tag that is not registered.
        return layout == null ? 0 : layout;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
