/*
 * Adapts a list of Area objects for a Spinner, showing each entry's toString() in the TextView
 * spgetView of R.layout.spinner_view. The list is kept by reference, so a caller changes it in
 * place and then calls notifyDataSetChanged() to refresh the spinner.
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

import com.bririmex.model.city.Area;
import com.dalmeto.kysj.R;

import java.util.List;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class AreaAdapter extends BaseAdapter implements SpinnerAdapter {
	private Context context;
	private List<Area> areas;
	
	public AreaAdapter(Context context, List<Area> areas) {
		this.context = context;
		this.areas = areas;
	}
	
	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id only stays tied to an item while the list is
		// unchanged.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call. BaseAdapter's getDropDownView delegates to
		// getView, so the open dropdown uses this same layout.
		View v = LayoutInflater.from(context).inflate(R.layout.spinner_view, null);
		TextView tv = (TextView) v.findViewById(R.id.spgetView);
		tv.setText(getItem(position).toString());
		return v;
	}
}
