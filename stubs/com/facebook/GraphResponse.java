package com.facebook;

import org.json.JSONObject;

/** Stand-in for a Graph API answer. */
public class GraphResponse {
    private final JSONObject object;

    public GraphResponse(JSONObject object) {
        this.object = object;
    }

    public JSONObject getJSONObject() {
        return object;
    }
}
