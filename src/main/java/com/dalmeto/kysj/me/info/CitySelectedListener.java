/*
 * Reacts to a city picked in the activity's city spinner. It refills the shared areas list with a
 * placeholder of id -1 followed by that city's areas, refreshes the area adapter and selects the
 * placeholder.
 */
package com.dalmeto.kysj.me.info;

import android.view.View;
import android.widget.AdapterView;

import com.bririmex.model.city.Area;
import com.bririmex.model.city.City;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final MeInfoChangeActivity activity;

    CitySelectedListener(final MeInfoChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {

        // position indexes activity.cities directly, so that list must match what the city spinner
        // shows. Picking the placeholder city (id -1) leaves areas as they are.
        City city = activity.cities.get(position);
        // 非"请选择城市"
        if (city.getId() != -1) {
            // 加载区域数据
            activity.areas.clear();
            activity.areas.add(new Area(-1, "请选择区域"));
            activity.areas.addAll(city.getAreas());
            activity.areaAdapter.notifyDataSetChanged();
            activity.sp_area.setSelection(0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

}
