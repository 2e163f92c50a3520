package app.ui.adapter;

import app.support.core.StringDecoder;

public class ChatItem {
    public static String label;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        label = StringDecoder.decode("");
    }
}
