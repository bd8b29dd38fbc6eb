/*
 * Applies a pick from the job-type drop-down to WorkFragment: it marks the row, sets the tab text
 * (the "职位" title for row 0), closes the menu and, only when the type id changed, resets to page 1
 * and reloads jobs.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bririmex.model.job.JobType;

class WorkTypeItemClickListener implements AdapterView.OnItemClickListener {
   final WorkFragment workFragment;

   WorkTypeItemClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      workFragment.workTypeAdapter.setSelectedPosition(position);
      workFragment.mDropDownMenu.setTabText(position == 0 ? workFragment.tabTitles[0] : workFragment.jobTypes.get
              (position).toString());
      workFragment.mDropDownMenu.closeMenu();

      JobType selected = workFragment.jobTypes.get(position);
      // Ids are compared as strings. selectedTypeId starts as "", so even row 0, whose id is 0,
      // sends "0" and reloads the first time it is picked.
      if (!workFragment.selectedTypeId.equals(selected.getId() + "")) {
         workFragment.selectedTypeId = selected.getId() + "";
         workFragment.page = 1;
         workFragment.loadJobs(true);
      }
   }
}
