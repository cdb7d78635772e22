/*
 * Works exactly as DownloadVideoAdapter except for the downloaded_teaser_view cell and media type
 * 2, which openPreview passes on as MEDIA_TYPE.
 */
package adapters;

import com.solletor.banner.R;
import com.solletor.banner.model.download.Data;

import java.util.List;

/**
 * The saved teasers of the Downloads screen: as the videos, in the teaser cell, and played in the
 * preview's second player.
 */
public class DownloadTeaserAdapter extends DownloadVideoAdapter {

    public DownloadTeaserAdapter(List<Data> items, DownloadImageAdapter.OnItemClickListener listener) {
        super(items, listener, R.layout.downloaded_teaser_view, 2);
    }
}
