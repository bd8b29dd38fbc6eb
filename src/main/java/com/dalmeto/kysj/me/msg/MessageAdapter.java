/*
 * List adapter that renders Message objects as rows of title, formatted time and content. Rows are
 * recycled through convertView, and a ViewHolder stored as the row's tag means the three TextViews
 * are looked up only once per inflated row. The list is read by reference, so its owner mutates it
 * and then calls notifyDataSetChanged.
 */
package com.dalmeto.kysj.me.msg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririmex.model.user.Message;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.AppUtil;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Message> messages;
    private Context context;

    public MessageAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id means nothing once the list has changed.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // tagged; otherwise the tag set in this branch is read back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.listview_item_msg, null);
            holder.title = (TextView) convertView.findViewById(R.id.notice_title);
            holder.time = (TextView) convertView.findViewById(R.id.notice_time);
            holder.content = (TextView) convertView.findViewById(R.id.notice_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Message notice = this.messages.get(position);
        holder.title.setText(notice.getTitle());
        // created is turned into text and then parsed; a non-numeric value is caught, its stack
        // trace printed and the time left empty.
        String timeString = notice.getCreated()+"";
        // Every branch sets the time text, because a recycled row would otherwise keep the
        // previous message's time.
        try {
            long time = Long.valueOf(timeString);
            // Zero or negative timestamps show as blank; for example, created 0 parses to 0 and
            // gives an empty time.
            if(time>0){
                holder.time.setText(AppUtil.formatDateTime(time));
            } else {
                holder.time.setText("");
            }
        } catch (NumberFormatException e){
            e.printStackTrace();
            holder.time.setText("");
        }
        holder.content.setText(notice.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
    }

}
