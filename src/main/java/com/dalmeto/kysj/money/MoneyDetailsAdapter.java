/*
 * Feeds UserFinance records to the list in MoneyDetailsActivity, one row per record, showing its
 * name, formatted creation time and signed amount. It reads straight from the list it was given,
 * so the activity's clear and addAll calls show up here after notifyDataSetChanged.
 */
package com.dalmeto.kysj.money;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririmex.model.user.UserFinance;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.AppUtil;

import java.util.List;

public class MoneyDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<UserFinance> items;
    private LayoutInflater inflater;

    public MoneyDetailsAdapter(Context context, List<UserFinance> items) {
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow a record once the list changes.
        return position;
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
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New rows are inflated and given a ViewHolder stored in their tag; recycled rows reuse
        // that holder and skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_money_details_item, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置模块类型
        UserFinance finance = items.get(position);
        holder.type.setText(finance.getName());

        // 设置时间
        holder.time.setText(AppUtil.formatDateTime(finance.getCreated()));

        // 设置金额
        float money = finance.getMoney();
        // Non-negative amounts get an explicit plus: 5.0 shows as "+5.0" and 0 as "+0.0", while
        // -3.5 already prints its own minus as "-3.5".
        if (money >= 0) {
            holder.moneyValue.setText("+" + money);
        } else {
            holder.moneyValue.setText(money + "");
        }

        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.money_type)
        TextView type;

        @Bind(R.id.money_time)
        TextView time;

        @Bind(R.id.money_num)
        TextView moneyValue;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
