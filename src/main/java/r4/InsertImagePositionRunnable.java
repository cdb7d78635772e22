/*
 * Carries one logo layer row to a background task. The view model submits it to its executor, and
 * run inserts the row through the image point DAO of the view model's database.
 */
package r4;

import k4.ImagePosition;

/**
 * Stores a profile's logo layer (IMAGE_POINT) on the view model's executor.
 */
public class InsertImagePositionRunnable implements Runnable {

    private final ProfileViewModel viewModel;
    private final ImagePosition position;

    public InsertImagePositionRunnable(ProfileViewModel viewModel, ImagePosition position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void run() {
        viewModel.database.getImagePointDao().insert(position);
    }
}
