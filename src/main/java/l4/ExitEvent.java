package l4;

/**
 * Posted by the exit dialog; a screen that receives it with exit set saves its state and finishes.
 */
public class ExitEvent {
    public final boolean exit;
    // the name CreateWishImageActivity reads the same value under
    public final boolean shouldFinish;

    public ExitEvent(boolean exit) {
        this.exit = exit;
        this.shouldFinish = exit;
    }
}
