/*
 * Appends to the caller's builder, so calls accumulate: after concat(b, 2, " days") then concat(b,
 * 3, "h"), the result is "2 days3h".
 */
package handlers;

/** Appends a value and a text, as the screens build their labels. */
public class StringBuilderUtils {

    public static String concat(StringBuilder builder, Object value, String text) {
        return builder.append(value).append(text).toString();
    }
}
