/*
 * Builds a Robolectric activity and a UZWebView page, creates the module class that module.json
 * lists under csjOpenAd, then feeds it one script line at a time. open must come first, since run
 * and find use the activity, page and module it sets. Each callback answer is labelled with the
 * method that started it and appended to answers, which lasts for the host's life, so tests read
 * answers by index. find and window read back what the module put on the page and in the latest
 * dialog.
 */
package com.example.csjopenad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The example host: does the engine's part for a page. It opens an Activity with a page on it,
 * creates the module that module.json registers as csjOpenAd, and runs a page's calls from the
 * file named by -Dcalls= (default example/calls.txt), one a line:
 * "METHOD {json}" calls jsmethod_METHOD, and its callback prints "METHOD -> {json}";
 * "tap TEXT" clicks the view showing TEXT, in the window or in a showing dialog;
 * "wait MS" lets MS milliseconds pass on the main looper.
 * Run it with: mvn -q test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    Activity activity;
    UZWebView page;
    /**
     * Stays null if module.json names no csjOpenAd entry, and a method line then fails on it with
     * a NullPointerException.
     */
    UZModule module;
    /** Every answer a callback got, as printed. */
    final List<String> answers = new ArrayList<>();

    /** Opens the page and creates the module registered as csjOpenAd. */
    void open() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new UZWebView(activity);
        // The path is relative to the working directory, which under Maven is the project folder.
        JSONArray modules = new JSONObject(read("module.json")).getJSONArray("modules");
        for (int i = 0; i < modules.length(); i++) {
            if ("csjOpenAd".equals(modules.getJSONObject(i).getString("name"))) {
                // If several entries carry the name, the last one wins; the class needs a public
                // constructor taking a UZWebView, or reflection throws out of open.
                module = (UZModule) Class.forName(modules.getJSONObject(i).getString("class"))
                        .getConstructor(UZWebView.class).newInstance(page);
            }
        }
    }

    /** Runs one line of a page's calls, then lets the main looper run idle. */
    void run(String line) throws Exception {
        // Splitting at the first space only keeps JSON with spaces whole: "tap draw video" gives
        // tap and draw video, and a bare "init" gives an empty rest, which becomes {} below.
        String[] parts = line.trim().split(" ", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        if (parts[0].equals("tap")) {
            View view = find(rest);
            if (view == null) {
                throw new IllegalArgumentException("nothing shows " + rest);
            }
            view.performClick();
        } else if (parts[0].equals("wait")) {
            // Advances the main looper's clock so that delayed posts run, such as a video's
            // completion PLAY_MS (3000 ms) after it shows; "wait 5000" covers that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(rest)));
        } else {
            String method = parts[0];
            // The callback ignores its second argument and records every call; because it captures
            // method, answers that come later, such as onAdShow after a load, still carry the call
            // that started them.
            UZModuleContext context = new UZModuleContext(new JSONObject(rest.isEmpty() ? "{}" : rest), activity,
                    (json, last) -> {
                        String answer = method + " -> " + json;
                        answers.add(answer);
                        System.out.println(answer);
                    });
            // Only a public jsmethod_ method taking exactly one UZModuleContext is found; an
            // unknown name throws NoSuchMethodException, and anything the method throws comes out
            // wrapped in InvocationTargetException.
            module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
        }
        // Running every task already posted, such as the answers TTAdNative posts, puts a load's
        // result in answers before run returns; tasks posted with a delay still wait for a wait
        // line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing that text: in a showing dialog first, then in the window. */
    View find(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is searched, and only while it shows, so a video's skip and
        // close buttons are found ahead of any text on the page.
        View found = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        return found != null ? found : find(page, text);
    }

    private static View find(View view, String text) {
        // The text must match whole. Buttons are TextViews, so "tap skip" finds a skip button, and
        // the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the window holds, a line for each view put there, then what a showing dialog holds. */
    String window() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            // A child tagged with a String counts as a named frame and must be a ViewGroup; each
            // view inside it gets its own line ending in the frame's name.
            if (child.getTag() instanceof String) {
                ViewGroup frame = (ViewGroup) child;
                for (int j = 0; j < frame.getChildCount(); j++) {
                    out.append(describe(frame.getChildAt(j))).append(" in frame ").append(child.getTag()).append('\n');
                }
            } else {
                out.append(describe(child)).append('\n');
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        return out.toString();
    }

    private static String describe(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The view must have MarginLayoutParams. A LinearLayout holding texts a and b, laid out at
        // 300x400 with margins 3,4, prints LinearLayout "a | b" 300x400 at 3,4; before any layout
        // pass the size reads 0x0.
        return view.getClass().getSimpleName() + " \"" + texts(view) + "\" " + view.getWidth() + "x" + view.getHeight()
                + " at " + params.leftMargin + "," + params.topMargin;
    }

    private static String texts(View view) {
        // A TextView gives its own text without looking further, and empty texts are dropped below
        // so they add no stray separators.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            }
        }
        return String.join(" | ", texts);
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    @Test
    public void run() throws Exception {
        open();
        // Blank lines are skipped, each other line is echoed after a > before it runs, and a line
        // that throws ends the script.
        for (String line : read(System.getProperty("calls", "example/calls.txt")).split("\n")) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                run(line);
            }
        }
        System.out.print("window:\n" + window());
    }
}
