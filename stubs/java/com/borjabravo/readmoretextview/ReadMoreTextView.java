// Stand-in for ReadMoreTextView (com.borjabravo:readmoretextview), which no registry here serves.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that shows its first three lines until tapped, then all of it; a tap folds it again. */
public class ReadMoreTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
