/*
 * run must execute off the main thread: loadImages works on the calling thread, and the view
 * updates are posted to activity.handler.
 */
package o4;

import com.solletor.banner.pickimage.PickImagesActivity;

/**
 * Reads the device's images on the gallery's executor, then, on the main thread, fills the grid
 * and the folder list and closes the "Please wait." dialog.
 */
public class LoadImagesTask implements Runnable {

    private final PickImagesActivity activity;

    public LoadImagesTask(PickImagesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadImages();
        // Views may only be touched on the main thread, so setupImageList, the folder adapter and
        // the dialog dismissal go through the handler; setupImageList runs before the folder list
        // gets its adapter.
        activity.handler.post(() -> {
            activity.setupImageList();
            activity.folderRecycler.setAdapter(activity.folderAdapter);
            activity.progressDialog.dismiss();
        });
    }
}
