/*
 * Spinner adapter over a list of KeyPair items. Each row is a spinner_view layout whose text view
 * shows the item's toString().
 */
package com.dalmeto.kysj.money;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bririmex.model.KeyPair;
import com.dalmeto.kysj.R;

import java.util.List;

public class KeyPairAdapter extends BaseAdapter implements SpinnerAdapter {
	private Context context;
	private List<KeyPair> items;

	public KeyPairAdapter(Context context, List<KeyPair> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // A new row is inflated on every call and convertView is not reused, hence the suppressed
	    // lint checks. BaseAdapter's getDropDownView calls this same method, so dropdown rows look
	    // identical.
	    convertView = LayoutInflater.from(context).inflate(R.layout.spinner_view, null);
		TextView spView = (TextView) convertView.findViewById(R.id.spgetView);
		spView.setText(this.getItem(position).toString());
		return convertView;
	}
}
