/*
 * ListView adapter that shows a list of Common items as text rows and marks one selected row with
 * its own colour and a check icon. Rows are recycled through a ViewHolder kept in each view's tag.
 * setSelectedPosition redraws the list to move the mark to another row.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.kysj.entity.Common;

import java.util.List;

public class GirdDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<Common> items;
    /**
     * The first row starts as selected. A value of -1 leaves row styling untouched during binding,
     * so a recycled row keeps whatever look it had before.
     */
    private int selectedPosition = 0;

    public GirdDropDownAdapter(Context context, List<Common> items){
        this.context=context;
        this.items=items;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();          
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so changes the caller makes to it appear after
        // notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for every position, so callers must read items from their own list
        // rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Because the parent passed to inflate is null, the row root's layout parameters from
            // the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.dropmenu_item_list_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        // The row text comes from each Common item's toString().
        holder.mText.setText(items.get(position).toString());
        if (selectedPosition != -1) {
            // Both branches set the text colour and the right-hand drawable, so a recycled row
            // never carries the check mark into an unselected position.
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                Drawable checkPic = context.getResources().getDrawable(R.drawable.drop_down_checked);
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkPic, null);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null , null);
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.text) TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
