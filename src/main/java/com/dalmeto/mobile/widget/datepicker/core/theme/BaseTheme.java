/*
 * Abstract set of colour getters, each returning an int colour, that a concrete theme implements;
 * DatePicker reads every colour it paints from one such theme.
 */
package com.dalmeto.mobile.widget.datepicker.core.theme;

/**
 * Colours of the DatePicker.
 */
public abstract class BaseTheme {

    public abstract int backgroundColor();

    public abstract int selectionColor();

    public abstract int titleBackgroundColor();

    public abstract int titleTextColor();

    public abstract int todayColor();

    public abstract int dayTextColor();

    public abstract int festivalTextColor();

    public abstract int holidayTextColor();

    public abstract int deferredTextColor();
}
