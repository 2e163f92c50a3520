package app.ui.adapter;

import app.sdk.core.StringDecoder;

public class ChatItem {
    public static String id;
    public static String type;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        id = StringDecoder.decode("");
    }
}
