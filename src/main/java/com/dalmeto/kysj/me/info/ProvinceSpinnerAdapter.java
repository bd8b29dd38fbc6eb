/*
 * Spinner adapter that shows a list of Province objects, one text row per item, labelled with each
 * Province's toString. BaseAdapter's getDropDownView falls back to getView, so drop-down rows use
 * the same layout.
 */
package com.dalmeto.kysj.me.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bririmex.model.city.Province;
import com.dalmeto.kysj.R;

import java.util.List;

/**
 * Spinner Adapter
 *
 */
@SuppressLint({"ViewHolder", "InflateParams"})
public class ProvinceSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    // Held by reference, not copied, so a caller that changes this list must call
    // notifyDataSetChanged for the spinner to show it.
    private List<Province> provinces;

    public ProvinceSpinnerAdapter(Context context, List<Province> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return this.provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return this.provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates its own row with a null parent, so the root's layout_* attributes are
        // not applied from the spinner.
        View v = LayoutInflater.from(context).inflate(R.layout.spinner_view,
                null);
        TextView spannerTextView = (TextView) v
                .findViewById(R.id.spgetView);
        // getItem throws IndexOutOfBoundsException for a position outside the list.
        spannerTextView.setText(getItem(position).toString());
        return v;
    }

}
