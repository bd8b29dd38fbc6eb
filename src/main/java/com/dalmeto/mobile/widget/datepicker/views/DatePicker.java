/*
 * Builds the whole calendar in code: the constructor lays out a title row, a row of week-day
 * headers and six rows of seven day cells, then shows the current month. setDate and moveMonth
 * change the shown year and month, and refresh repaints every cell from those two fields, the
 * selected-date set and the theme. Each day cell carries its date text as its view tag, so one
 * shared click listener can hand that text to toggle, which updates the set and repaints. The
 * theme is read once in the constructor, so ThemeManager must hold a theme before a picker is
 * created.
 */
package com.dalmeto.mobile.widget.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmeto.mobile.widget.datepicker.core.theme.BaseTheme;
import com.dalmeto.mobile.widget.datepicker.core.theme.ThemeManager;
import com.dalmeto.mobile.widget.datepicker.mode.SelectMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * A month calendar: a title with the previous/next month arrows, the week days, and a grid of day
 * cells. Tapping a day selects it, tapping it again clears it. Selected days are kept as
 * "yyyy-MM-dd" texts across month changes. Colours come from {@link ThemeManager}.
 */
public class DatePicker extends LinearLayout {

    /**
     * Header order starts on Sunday, matching the column offset that refresh counts from
     * Calendar.SUNDAY.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Six rows are enough for any month: at most six leading blanks plus 31 days fill 37 of the 42
     * cells.
     */
    private static final int ROWS = 6;

    private final BaseTheme theme;

    private final TextView titleView;

    /**
     * Cells in reading order; index = row * 7 + column.
     */
    private final TextView[] dayViews = new TextView[ROWS * 7];

    /**
     * A TreeSet keeps the texts sorted, and since each is zero-padded to a fixed width, text order
     * is also date order for four-digit years.
     */
    private final Set<String> selectedDates = new TreeSet<String>();

    private SelectMode mode = SelectMode.SINGLE;

    private boolean todayDisplay = true;

    // This picker has no festival, holiday or deferred (调休) calendar data; these flags are kept
    // for the callers that switch them.
    private boolean festivalDisplay;

    private boolean holidayDisplay;

    private boolean deferredDisplay;

    private int year;

    /** 1-12 */
    private int month;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Read before any colour is used; with no theme set, getTheme returns null and the next
        // line throws.
        theme = ThemeManager.getInstance().getTheme();
        setBackgroundColor(theme.backgroundColor());

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setBackgroundColor(theme.titleBackgroundColor());
        TextView prevView = newCell(context, "<", theme.titleTextColor());
        titleView = newCell(context, "", theme.titleTextColor());
        TextView nextView = newCell(context, ">", theme.titleTextColor());
        // The arrows step the shown month back or forward by one.
        prevView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        titleRow.addView(prevView, new LayoutParams(0, cellHeight(), 1));
        titleRow.addView(titleView, new LayoutParams(0, cellHeight(), 5));
        titleRow.addView(nextView, new LayoutParams(0, cellHeight(), 1));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            weekRow.addView(newCell(context, weekDay, theme.dayTextColor()), new LayoutParams(0, cellHeight(), 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // One listener serves all 42 cells; the tag that refresh sets tells it which date was
        // tapped.
        OnClickListener dayClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle((String) v.getTag());
            }
        };
        for (int row = 0; row < ROWS; row++) {
            LinearLayout dayRow = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView dayView = newCell(context, "", theme.dayTextColor());
                dayView.setOnClickListener(dayClickListener);
                dayViews[row * 7 + column] = dayView;
                dayRow.addView(dayView, new LayoutParams(0, cellHeight(), 1));
            }
            addView(dayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // Runs last, because refresh writes to titleView and every entry of dayViews, which must
        // all exist by then.
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows the given month (1-12) of the given year.
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        refresh();
    }

    public void setFestivalDisplay(boolean festivalDisplay) {
        this.festivalDisplay = festivalDisplay;
    }

    public void setTodayDisplay(boolean todayDisplay) {
        this.todayDisplay = todayDisplay;
        refresh();
    }

    public void setHolidayDisplay(boolean holidayDisplay) {
        this.holidayDisplay = holidayDisplay;
    }

    public void setDeferredDisplay(boolean deferredDisplay) {
        this.deferredDisplay = deferredDisplay;
    }

    /**
     * Changing the mode leaves the current selection as it is; only the next newly added day
     * applies the SINGLE rule.
     */
    public void setMode(SelectMode mode) {
        this.mode = mode;
    }

    /**
     * The selected days as "yyyy-MM-dd", earliest first.
     */
    public List<String> getSelectedDate() {
        // Returns a new list, so changes to it don't touch the picker's selection.
        return new ArrayList<String>(selectedDates);
    }

    /**
     * Lets Calendar do the carry: set to day 1 of the shown month, then add delta months; e.g.
     * month 12 with delta 1 gives month 1 of the next year, and month 1 with delta -1 gives month
     * 12 of the year before.
     */
    private void moveMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        // Without clear, fields such as the time of day would keep the values of now.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, delta);
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Tapping a selected day removes it; tapping another one adds it, first dropping all others
     * unless the mode is MULTIPLE. Blank cells carry a null tag, which the first check ignores.
     */
    private void toggle(String date) {
        if (date == null) {
            return;
        }
        if (selectedDates.contains(date)) {
            selectedDates.remove(date);
        } else {
            if (mode != SelectMode.MULTIPLE) {
                selectedDates.clear();
            }
            selectedDates.add(date);
        }
        refresh();
    }

    /**
     * Recomputes all 42 cells from year, month, the selection and today's date each time, so every
     * state change ends here.
     */
    private void refresh() {
        titleView.setText(String.format(Locale.US, "%d年%d月", year, month));

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Column of day 1, 0 for Sunday; e.g. a month starting on Wednesday gives DAY_OF_WEEK 4
        // minus 1 = 3, so cell 3 shows 1 and cells 0-2 stay blank.
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar now = Calendar.getInstance();
        String today = format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

        for (int i = 0; i < dayViews.length; i++) {
            TextView dayView = dayViews[i];
            // Cell index to day number; with firstColumn 3, cell 0 gives -2 (blank) and cell 33
            // gives 31.
            int day = i - firstColumn + 1;
            if (day < 1 || day > daysInMonth) {
                dayView.setText("");
                // A null tag marks a blank cell so toggle ignores a click that reaches it.
                dayView.setTag(null);
                dayView.setClickable(false);
                dayView.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            String date = format(year, month, day);
            dayView.setText(String.valueOf(day));
            dayView.setTag(date);
            dayView.setClickable(true);
            // Today's colour applies only when todayDisplay is on and the cell's date text equals
            // today's, built with the same format.
            dayView.setTextColor(todayDisplay && date.equals(today) ? theme.todayColor() : theme.dayTextColor());
            // Selection is looked up by date text, so days chosen in other months stay selected
            // and show again when their month returns.
            dayView.setBackgroundColor(selectedDates.contains(date) ? theme.selectionColor() : Color.TRANSPARENT);
        }
    }

    private static String format(int year, int month, int day) {
        // Locale.US keeps ASCII digits and the fixed padding, so the texts compare equal and sort
        // in date order whatever the device locale.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private TextView newCell(Context context, String text, int textColor) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    private int cellHeight() {
        // 40 dp in pixels for the current screen; e.g. a density of 2 gives 80.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }
}
