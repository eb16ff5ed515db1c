// Stand-in for DynamicToast (com.pranavpandey.android:dynamic-toasts), which no registry here serves.
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/** Error toasts: white text on red. */
public final class DynamicToast {

    public static Toast makeError(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.RED);
        view.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
