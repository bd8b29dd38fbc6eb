/*
 * Feeds a dropdown with one text row per JobType, using each item's toString, and marks one row as
 * chosen with the selected colour and a check icon on its right. When the user picks a row, the
 * screen calls setSelectedPosition, which stores the index and redraws the list so getView
 * restyles every row.
 */
package com.dalmeto.kysj.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririmex.model.job.JobType;
import com.dalmeto.kysj.R;

import java.util.List;

/**
 * The job type dropdown: the same rows as GirdDropDownAdapter, over the JobType list.
 */
public class WorkTypeDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<JobType> items;
    /**
     * Starts at 0, so the first row is marked before any pick. An index outside the list marks no
     * row at all.
     */
    private int selectedPosition = 0;

    public WorkTypeDropDownAdapter(Context context, List<JobType> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for the visible rows, which moves the
     * check to the new row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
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
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old look, so both branches below must set the colour and the
        // drawable. Otherwise a row that was once selected would keep its check.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dropmenu_item_list_drop_down, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(items.get(position).toString());
        if (selectedPosition == position) {
            text.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            Drawable checkPic = context.getResources().getDrawable(R.drawable.drop_down_checked);
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, checkPic, null);
        } else {
            text.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }
}
