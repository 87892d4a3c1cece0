package text;

public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** Appends the value, then the suffix, and returns the built string. */
    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
