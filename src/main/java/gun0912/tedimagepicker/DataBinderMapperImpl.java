/*
 * Knows one layout: it builds a binding for activity_crop_cuts and answers null or 0 for
 * everything else.
 */
package gun0912.tedimagepicker;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solletor.banner.R;

import databinding.ActivityCropCutsBindingImpl;

/** Data-binding mapper of this package's layout, activity_crop_cuts. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The root view's tag must match the layout's generated tag, or no binding is made even
        // for the right layout id.
        if (layoutId == R.layout.activity_crop_cuts && "layout/activity_crop_cuts_0".equals(view.getTag())) {
            return new ActivityCropCutsBindingImpl(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No multi-root layout is mapped, so the array form always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means the tag belongs to no known layout.
        return "layout/activity_crop_cuts_0".equals(tag) ? R.layout.activity_crop_cuts : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
