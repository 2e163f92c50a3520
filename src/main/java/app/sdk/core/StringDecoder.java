package app.sdk.core;

/**
 * Stand-in for the SDK's string decoder: the hidden strings stay hidden, so decode hands its text
 * back unchanged. It decodes nothing.
 */
public class StringDecoder {
    /**
     * Non-null text stays non-null, so callers may call equals on the result.
     */
    public static String decode(String text) {
        return text;
    }
}
