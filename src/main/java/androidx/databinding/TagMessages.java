/*
 * Concatenates a message with a value; a null value appears as the text null, as string
 * concatenation gives.
 */
package androidx.databinding;

/**
 * The string join that the release build outlined from the data-binding mapper's error messages (a class
 * of the app's own, placed in this package by the build).
 */
public final class TagMessages {

    private TagMessages() {
    }

    public static String join(String text, Object value) {
        return text + value;
    }
}
