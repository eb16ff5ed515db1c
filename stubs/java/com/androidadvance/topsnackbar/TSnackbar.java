// Stand-in for TSnackbar (com.androidadvance:topsnackbar), which no registry here serves.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A message bar across the top of the screen that holds the given view, removed after its duration. */
public final class TSnackbar {
    public static final int LENGTH_LONG = 3500;
    private final ViewGroup root;
    private final TextView bar;
    private final int duration;

    private TSnackbar(View view, CharSequence text, int duration) {
        root = view.getRootView().findViewById(android.R.id.content);
        bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setTextColor(Color.BLACK);
        bar.setPadding(32, 32, 32, 32);
        this.duration = duration;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(view, text, duration);
    }

    /** The bar has no action button, so there is no action text to colour. */
    public TSnackbar setActionTextColor(int color) {
        return this;
    }

    public View getView() {
        return bar;
    }

    public void show() {
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bar.postDelayed(() -> root.removeView(bar), duration);
    }
}
