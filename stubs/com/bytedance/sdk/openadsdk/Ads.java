/*
 * Stand-in for the ad SDK (not served by any registry we reach): helpers for the views an ad shows and for what a person does on them.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Ads {

    /** How long a splash counts down and a video plays, on the main looper. */
    static final long PLAY_MS = 3000;

    private Ads() {
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** An ad's own view: its text, a tap on which is the ad's click; buttons go below it. */
    static LinearLayout view(Context context, String text, Runnable tap) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(context);
        content.setText(text);
        content.setOnClickListener(v -> tap.run());
        view.addView(content);
        return view;
    }

    static void button(ViewGroup view, String text, View.OnClickListener press) {
        Button button = new Button(view.getContext());
        button.setText(text);
        button.setOnClickListener(press);
        view.addView(button);
    }

    /** Runs shown on the main looper once the view is in a window, and each time it comes back. */
    static void onShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            post(shown);
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static Dialog dialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /** A video in a dialog: shown, then complete after PLAY_MS unless skipped or closed first. */
    static void video(Activity activity, Runnable show, Runnable tap, Runnable skip, Runnable complete, Runnable close) {
        LinearLayout view = view(activity, "video", tap);
        Dialog dialog = dialog(activity, view);
        button(view, "skip", v -> {
            view.removeCallbacks(complete);
            skip.run();
        });
        button(view, "close", v -> {
            view.removeCallbacks(complete);
            dialog.dismiss();
            close.run();
        });
        onShown(view, () -> {
            show.run();
            view.postDelayed(complete, PLAY_MS);
        });
    }

    /** What a click on a download-type ad starts: progress, finished, installed. */
    static void download(TTAppDownloadListener listener) {
        if (listener == null) {
            return;
        }
        // The whole download is reported at once, with fixed sizes and names, whereas the SDK
        // reports a real download as it progresses.
        listener.onDownloadActive(100, 30, "ad.apk", "ad app");
        listener.onDownloadActive(100, 70, "ad.apk", "ad app");
        listener.onDownloadFinished(100, "ad.apk", "ad app");
        listener.onInstalled("ad.apk", "ad app");
    }
}
