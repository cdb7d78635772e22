/*
 * Shows a folder in the gallery grid. The fixed tiles at the start of images stay, and everything
 * after them is replaced by the folder's images. Then the adapter is refreshed, the grid returns
 * to the top, the title is updated and the folder list is hidden.
 */
package o4;

import android.view.View;

import com.solletor.banner.pickimage.PickImagesActivity;

import p4.FolderAdapter;
import q4.ImageFolder;

/**
 * A folder picked in the gallery's folder list: the grid shows the fixed tiles and that folder's
 * images, the title names the folder and the list closes.
 */
public class FolderSelectListener implements FolderAdapter.OnFolderSelectListener {

    private final PickImagesActivity activity;

    public FolderSelectListener(PickImagesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelect(ImageFolder folder, int position) {
        // The first cameraIcons.length entries are the fixed tiles; with 1 tile and 41 entries,
        // subList(1, 41).clear() leaves just the tile before the folder's images are appended.
        int tiles = activity.cameraIcons.length;
        // Clearing the subList view removes those entries from images itself; images must already
        // hold at least the fixed tiles.
        activity.images.subList(tiles, activity.images.size()).clear();
        activity.images.addAll(folder.images);
        activity.imageAdapter.notifyDataSetChanged();
        // Scrolling to 0 starts the new folder at the top instead of at the old scroll offset.
        activity.imageRecycler.scrollToPosition(0);
        activity.actionText.setText(folder.name);
        activity.folderRecycler.setVisibility(View.GONE);
    }
}
