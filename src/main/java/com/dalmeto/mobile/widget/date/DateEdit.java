/*
 * Keeps a date in two places, the text and a Date field: setDate writes both, and getDate reads
 * the text first and falls back to the field. A click opens a DatePickerDialog preset to
 * getDate(), and the picked day goes back through setDate.
 */
package com.dalmeto.mobile.widget.date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date field shown as "yyyy-MM-dd". It takes no typing: tapping it opens a DatePickerDialog, and
 * the picked day becomes its text.
 */
public class DateEdit extends EditText {

    private static final String PATTERN = "yyyy-MM-dd";

    /** The day shown when the text holds no date; today until a date is set. */
    private Date date = new Date();

    public DateEdit(Context context) {
        this(context, null);
    }

    public DateEdit(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DateEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Not focusable, so no keyboard or cursor appears; a tap still fires the click listener
        // that opens the picker.
        setFocusable(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    public void setDate(Date date) {
        this.date = date;
        // A new formatter on each call, since SimpleDateFormat keeps mutable state.
        setText(new SimpleDateFormat(PATTERN, Locale.US).format(date));
    }

    /**
     * The date in the text (also when it was put there with setText), else the last one set.
     */
    public Date getDate() {
        try {
            // The formatter is lenient and parses from the start of the text: out-of-range fields
            // roll over and trailing text is ignored; empty or non-date text throws and returns
            // the field's value.
            return new SimpleDateFormat(PATTERN, Locale.US).parse(getText().toString());
        } catch (ParseException e) {
            return date;
        }
    }

    private void showPicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate());
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time of day, so the picked date is midnight local time.
                picked.clear();
                // DatePicker months are 0-based like Calendar's, so they pass straight through.
                picked.set(year, monthOfYear, dayOfMonth);
                setDate(picked.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
