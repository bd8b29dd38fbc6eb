/*
 * Fixed colours for the date picker: white backgrounds, a dark grey title, a blue for today, and
 * one mid grey for day, festival, holiday and deferred text.
 */
package com.dalmeto.kysj.main.fragment;

import android.graphics.Color;

import com.dalmeto.mobile.widget.datepicker.core.theme.BaseTheme;

/**
 * 日历控件的配色
 */
public class DatePickerTheme extends BaseTheme {

	@Override
	public int backgroundColor() {
		return Color.WHITE;
	}

	@Override
	public int selectionColor() {
		// Black at alpha 68 of 255, so a selected day gets a light, see-through shade.
		return Color.argb(68, 0, 0, 0);
	}

	@Override
	public int titleBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public int titleTextColor() {
		return Color.rgb(33, 33, 33);
	}

	@Override
	public int todayColor() {
		return Color.rgb(33, 150, 243);
	}

	@Override
	public int dayTextColor() {
		return Color.rgb(114, 114, 114);
	}

	@Override
	public int festivalTextColor() {
		return Color.rgb(114, 114, 114);
	}

	@Override
	public int holidayTextColor() {
		return Color.rgb(114, 114, 114);
	}

	@Override
	public int deferredTextColor() {
		return Color.rgb(114, 114, 114);
	}

}
