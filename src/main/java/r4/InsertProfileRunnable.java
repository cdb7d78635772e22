/*
 * Wraps one profile so it can be handed to an executor. run only passes the profile to the view
 * model's insertProfile, which does the actual write.
 */
package r4;

import k4.FooterContent;

/**
 * Stores a profile fetched from the server, on the view model's executor.
 */
public class InsertProfileRunnable implements Runnable {

    private final ProfileViewModel viewModel;
    private final FooterContent profile;

    public InsertProfileRunnable(ProfileViewModel viewModel, FooterContent profile) {
        this.viewModel = viewModel;
        this.profile = profile;
    }

    @Override
    public void run() {
        viewModel.insertProfile(profile);
    }
}
