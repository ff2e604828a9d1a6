/*
 * Stand-in for the engine's call context: one JavaScript call's params, the page's context, and
 * the callback that each success(json, last) reaches.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

import java.util.function.BiConsumer;

public class UZModuleContext {

    private final JSONObject mParams;
    private final Context mContext;
    private final BiConsumer<JSONObject, Boolean> mCallback;

    public UZModuleContext(JSONObject params, Context context, BiConsumer<JSONObject, Boolean> callback) {
        mParams = params;
        mContext = context;
        mCallback = callback;
    }

    public String optString(String name) {
        return mParams.optString(name);
    }

    public String optString(String name, String fallback) {
        return mParams.optString(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return mParams.optInt(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return mParams.optBoolean(name, fallback);
    }

    public Context getContext() {
        return mContext;
    }

    /** Hands the JSON to the page's callback; last tells that no more answers follow. */
    public void success(JSONObject json, boolean last) {
        mCallback.accept(json, last);
    }
}
