// Stand-in for OnDateSelectedListener of the date picker timeline library (com.vivekkaushik.datepicker).
package com.vivekkaushik.datepicker;

/** Told which day of a DatePickerTimeline was tapped; month is zero-based as in Calendar. */
public interface OnDateSelectedListener {

    void onDateSelected(int year, int month, int day, int dayOfWeek);

    void onDisabledDateSelected(int year, int month, int day, int dayOfWeek, boolean isDisabled);
}
