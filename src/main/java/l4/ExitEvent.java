/*
 * Immutable event carrying one boolean, set at construction.
 */
package l4;

/**
 * Posted by the exit dialog; a screen that receives it with exit set saves its state and finishes.
 */
public class ExitEvent {
    public final boolean exit;

    public ExitEvent(boolean exit) {
        this.exit = exit;
    }
}
