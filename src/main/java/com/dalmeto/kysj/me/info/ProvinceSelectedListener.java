/*
 * Handles a province picked in the province spinner. For a real province (id not -1) it rebuilds
 * the shared cities list as a placeholder plus that province's cities and resets the city spinner
 * to the placeholder. It then cuts areas down to the placeholder alone. Picking the province
 * placeholder changes nothing.
 */
package com.dalmeto.kysj.me.info;

import android.view.View;
import android.widget.AdapterView;

import com.bririmex.model.city.Area;
import com.bririmex.model.city.City;
import com.bririmex.model.city.Province;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final MeInfoChangeActivity activity;

    ProvinceSelectedListener(final MeInfoChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long id) {

        Province pro = activity.provinces.get(position);
        // 非"请选择省份"
        if (pro.getId() != -1) {
            // 加载城市数据
            activity.cities.clear();
            activity.cities.add(new City(-1, "请选择城市"));
            activity.cities.addAll(pro.getCitys());
            activity.cityAdapter.notifyDataSetChanged();
            activity.sp_city.setSelection(0);

            // 加载区域数据
            activity.areas.clear();
            // Areas are emptied here because the old ones belong to a city of the previous
            // province; they refill only when a real city is picked.
            activity.areas.add(new Area(-1, "请选择区域"));
            activity.areaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

}
