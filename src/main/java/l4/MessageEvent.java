/*
 * Immutable event carrying one int code, fixed at construction, which each receiving screen
 * compares with its own.
 */
package l4;

/**
 * Posted when an interstitial shown by a download or preview screen is closed. Each screen acts on
 * its own code (1 preview, 2 images, 3 teasers, 4 videos) and keeps any other one.
 */
public class MessageEvent {
    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
