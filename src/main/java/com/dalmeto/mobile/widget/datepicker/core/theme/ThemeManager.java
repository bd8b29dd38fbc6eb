/*
 * Keeps one process-wide theme in a singleton: setTheme stores it, getTheme returns it, and
 * getTheme yields null until setTheme has been called.
 */
package com.dalmeto.mobile.widget.datepicker.core.theme;

/**
 * Holds the theme that DatePickers take their colours from; the application sets it at start.
 */
public class ThemeManager {

    private static final ThemeManager instance = new ThemeManager();

    private BaseTheme theme;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    public void setTheme(BaseTheme theme) {
        this.theme = theme;
    }

    public BaseTheme getTheme() {
        return theme;
    }
}
