package common.text;

/** Small helpers for building texts and request addresses. */
public final class UrlBuilder {
    /**
     * The builder starts with the given text and grows from there.
     */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /**
     * Parts are appended in order, with no separator and no encoding.
     */
    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
