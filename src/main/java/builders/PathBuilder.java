package builders;

/** Joins a folder and a file path, as the screens build their file names. */
public class PathBuilder {

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
