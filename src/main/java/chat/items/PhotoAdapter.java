package chat.items;

import app.ui.adapter.SimpleAdapter;

import android.content.Context;

import java.util.List;

public class PhotoAdapter extends SimpleAdapter {

    public PhotoAdapter(Context context, List items) {
        super(context, items);

    }

}
