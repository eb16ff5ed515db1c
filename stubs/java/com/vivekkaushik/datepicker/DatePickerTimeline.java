// Stand-in for DatePickerTimeline of the date picker timeline library (com.vivekkaushik.datepicker).
package com.vivekkaushik.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A scrolling row of 30 days from the initial date; a tapped day is marked and reported. */
public class DatePickerTimeline extends HorizontalScrollView {
    private static final int DAYS = 30;
    private final LinearLayout row;
    private OnDateSelectedListener listener;

    public DatePickerTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /** Month is zero-based, as in Calendar. */
    public void setInitialDate(int year, int month, int day) {
        row.removeAllViews();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        SimpleDateFormat format = new SimpleDateFormat("MMM\nd\nEEE", Locale.getDefault());
        for (int i = 0; i < DAYS; i++) {
            Calendar cell = (Calendar) date.clone();
            TextView view = new TextView(getContext());
            view.setText(format.format(cell.getTime()));
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 16, 24, 16);
            view.setTag(cell);
            // Every tap goes to onDateSelected; this stub cannot disable dates, so
            // onDisabledDateSelected is never called, unlike the library, which calls it for
            // deactivated dates.
            view.setOnClickListener(v -> {
                setActiveDate(cell);
                if (listener != null) {
                    listener.onDateSelected(cell.get(Calendar.YEAR), cell.get(Calendar.MONTH),
                            cell.get(Calendar.DAY_OF_MONTH), cell.get(Calendar.DAY_OF_WEEK));
                }
            });
            row.addView(view);
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** Marks the given day, if the row shows it. */
    public void setActiveDate(Calendar active) {
        for (int i = 0; i < row.getChildCount(); i++) {
            Calendar cell = (Calendar) row.getChildAt(i).getTag();
            boolean same = cell.get(Calendar.YEAR) == active.get(Calendar.YEAR)
                    && cell.get(Calendar.DAY_OF_YEAR) == active.get(Calendar.DAY_OF_YEAR);
            row.getChildAt(i).setBackgroundColor(same ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
