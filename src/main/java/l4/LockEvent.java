/*
 * Immutable event carrying one boolean, locked, set at construction.
 */
package l4;

/**
 * Tells the video pager to let the user swipe again.
 */
public class LockEvent {
    public final boolean locked;

    public LockEvent(boolean locked) {
        this.locked = locked;
    }
}
