/*
 * Applies the date picker when its confirm button is tapped: selectedDates is replaced with the
 * picked dates, the menu closes, and jobs reload from page 1.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;

class DateConfirmClickListener implements View.OnClickListener {
   final WorkFragment workFragment;

   DateConfirmClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   public void onClick(View v) {
      workFragment.selectedDates.clear();
      workFragment.selectedDates.addAll(workFragment.datePicker.getSelectedDate());
      workFragment.mDropDownMenu.closeMenu();

      workFragment.page = 1;
      workFragment.loadJobs(true);
   }
}
