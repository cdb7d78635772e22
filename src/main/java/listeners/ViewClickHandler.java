/*
 * Ignores every click unless built with action 5; in that case it calls onBackPressed on the
 * fragment's activity.
 */
package listeners;

import android.view.View;

import com.solletor.banner.ui.activity.video.fragment.VideoFragments;

/**
 * The option icon of a video page (5): leaves the video pager, as the back key does.
 */
public class ViewClickHandler implements View.OnClickListener {

    private final VideoFragments fragment;
    private final int action;

    public ViewClickHandler(VideoFragments fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (action == 5 && fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
