/*
 * Immutable event carrying one int code, fixed at construction and read by whichever screen
 * receives it.
 */
package l4;

/**
 * Posted when an interstitial that a screen showed is closed. The code says what the screen does
 * next: 2 download, 3 share, 4 reward, 5 nothing; another value is kept as the screen's ad stage.
 */
public class AdEvent {
    public final int code;

    public AdEvent(int code) {
        this.code = code;
    }
}
