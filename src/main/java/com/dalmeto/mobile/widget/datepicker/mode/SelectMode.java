/*
 * SINGLE keeps one selected day; MULTIPLE lets each tap add one more.
 */
package com.dalmeto.mobile.widget.datepicker.mode;

/**
 * How many days a DatePicker lets the user select: one, or any number.
 */
public enum SelectMode {
    SINGLE, MULTIPLE
}
