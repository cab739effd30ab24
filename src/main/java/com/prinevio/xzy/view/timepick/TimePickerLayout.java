/*
 * Builds a year, month and day picker from an inflated layout of three wheels. Wheels hold text,
 * so every chosen value is read back by parsing the selected text. The day list is rebuilt by
 * updateDays when the year or month wheel stops and during setDate, and getDate formats the three
 * selections for the confirm listener.
 */
package com.prinevio.xzy.view.timepick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of three wheels (year, month, day) under a bar with cancel and confirm. The day wheel
 * follows the chosen year and month.
 */
public class TimePickerLayout extends LinearLayout {

    public interface OnEventListener {
        /** date as yyyy-MM-dd */
        void onConfirm(String date);

        void onCancel();
    }

    /** Years offered: this many before the current year, up to the current year. */
    private static final int YEAR_SPAN = 20;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    OnEventListener listener;
    /**
     * The year at index 0 of the year wheel, so a year's index is year - firstYear.
     */
    int firstYear;

    public TimePickerLayout(Context context) {
        this(context, null);
    }

    public TimePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_time_picker, this, true);
        yearWheel = (WheelView) findViewById(R.id.wheel_year);
        monthWheel = (WheelView) findViewById(R.id.wheel_month);
        dayWheel = (WheelView) findViewById(R.id.wheel_day);
        findViewById(R.id.tv_pick_cancel).setOnClickListener(new PickCancelListener(this));
        findViewById(R.id.tv_pick_confirm).setOnClickListener(new PickConfirmListener(this));
        DayRangeListener dayRange = new DayRangeListener(this);
        yearWheel.setOnSelectListener(dayRange);
        monthWheel.setOnSelectListener(dayRange);

        // The month data must be set before setDate, which selects a month and reads it back in
        // updateDays.
        ArrayList<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(String.valueOf(m));
        }
        monthWheel.setData(months);
        setDate(System.currentTimeMillis());
    }

    /**
     * Shows the day of this time (milliseconds).
     */
    public void setDate(long time) {
        Calendar calendar = Calendar.getInstance();
        // The current year is read before the calendar moves to the given time.
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        // The range always covers both the current and the given year: with current year Y, a time
        // in Y gives Y-20 to Y, 21 entries, and a time 30 years back starts the list there.
        int lastYear = Math.max(currentYear, year);
        firstYear = Math.min(currentYear - YEAR_SPAN, year);
        ArrayList<String> years = new ArrayList<>();
        for (int y = firstYear; y <= lastYear; y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setData(years);
        yearWheel.setDefault(year - firstYear);
        // Calendar.MONTH counts from 0, which is the index of month text 1 to 12.
        monthWheel.setDefault(calendar.get(Calendar.MONTH));
        // The day list has to match the chosen year and month before the day index is set.
        updateDays();
        dayWheel.setDefault(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * Refills the day wheel with the days of the chosen month, keeping the chosen day where it
     * still exists.
     */
    final void updateDays() {
        // The old index is read before refilling and then clamped: day 31 chosen, then a 30-day
        // month gives index min(30, 29) = 29, day 30.
        int keep = dayIndex();
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current day of month, so setting the month cannot roll into the next
        // month, as day 31 with a 30-day month would.
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(yearWheel.getSelectedText()));
        calendar.set(Calendar.MONTH, Integer.parseInt(monthWheel.getSelectedText()) - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<String> dayList = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            dayList.add(String.valueOf(d));
        }
        dayWheel.setData(dayList);
        dayWheel.setDefault(Math.min(keep, days - 1));
    }

    private int dayIndex() {
        String text = dayWheel.getSelectedText();
        // An empty selected text counts as index 0.
        return text.length() == 0 ? 0 : Integer.parseInt(text) - 1;
    }

    final String getDate() {
        // Month and day are padded to two digits while the year text is used as shown; the fixed
        // locale keeps the digits independent of the device locale.
        return String.format(Locale.CHINA, "%s-%02d-%02d", yearWheel.getSelectedText(),
                Integer.parseInt(monthWheel.getSelectedText()), Integer.parseInt(dayWheel.getSelectedText()));
    }
}
