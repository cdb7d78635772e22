/*
 * Immutable event: which field, whether it is now on, and the count of ticked fields. Example:
 * name switched on while phone is already on gives (true, 0, 2).
 */
package l4;

/**
 * One footer field switched on or off. Position: 0 name, 1 phone, 2 address, 3 email, 4 web.
 * State is the number of fields now ticked; 0 makes the footers show their placeholder.
 */
public class VisibilityEvent {
    public final boolean visible;
    public final int position;
    public final int state;

    public VisibilityEvent(boolean visible, int position, int state) {
        this.visible = visible;
        this.position = position;
        this.state = state;
    }
}
