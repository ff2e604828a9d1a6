/*
 * Stand-in for the hybrid-app engine's page (the engine is not served by any registry we reach):
 * a page that fills an Activity's window. Views that a module inserts go into it, or into one of
 * its named frames, made on first use.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UZWebView extends RelativeLayout {

    public UZWebView(Activity activity) {
        super(activity);
        activity.setContentView(this);
    }

    /** The frame of that name, a layer over the page tagged with its name. */
    public ViewGroup frame(String name) {
        View frame = findViewWithTag(name);
        if (frame == null) {
            frame = new RelativeLayout(getContext());
            frame.setTag(name);
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return (ViewGroup) frame;
    }
}
