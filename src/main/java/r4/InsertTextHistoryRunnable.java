/*
 * Packs one text layer row for the view model's executor. run inserts it through the text point
 * DAO, so the write happens on whichever thread runs the task.
 */
package r4;

import k4.TextHistory;

/**
 * Stores a profile's text layer (TEXT_POINT) on the view model's executor.
 */
public class InsertTextHistoryRunnable implements Runnable {

    private final ProfileViewModel viewModel;
    private final TextHistory history;

    public InsertTextHistoryRunnable(ProfileViewModel viewModel, TextHistory history, int caseNo) {
        this.viewModel = viewModel;
        this.history = history;
    }

    @Override
    public void run() {
        viewModel.database.getTextPointDao().insert(history);
    }
}
