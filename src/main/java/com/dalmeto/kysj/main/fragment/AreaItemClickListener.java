/*
 * Applies a pick from the area drop-down to WorkFragment: it marks the row, sets the tab text,
 * closes the menu and, only when the area id changed, resets to page 1 and reloads the job list
 * from scratch.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalmeto.kysj.entity.Common;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
   final WorkFragment workFragment;

   AreaItemClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      workFragment.areaAdapter.setSelectedPosition(position);
      // Row 0 is the "不限" entry, so the tab goes back to its own title, tabTitles[2].
      workFragment.mDropDownMenu.setTabText(position == 0 ? workFragment.tabTitles[2] : workFragment.areas.get
              (position).toString());
      workFragment.mDropDownMenu.closeMenu();

      Common selected = workFragment.areas.get(position);
      // Both ids start as "", so picking row 0 before any area, or re-picking the current area,
      // sends no request.
      if (!selected.getId().equals(workFragment.selectedAreaId)) {
         workFragment.page = 1;
         workFragment.selectedAreaId = selected.getId();

         workFragment.loadJobs(true);
      }
   }
}
