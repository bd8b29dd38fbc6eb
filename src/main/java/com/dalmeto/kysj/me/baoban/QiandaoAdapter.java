/*
 * Turns a list of sign records into list rows that show avatar, nickname, sign-in time and
 * sign-out time. The adapter keeps the list it is given rather than a copy, so the owner edits
 * that list and calls notifyDataSetChanged to update the rows. getView reuses row views through a
 * holder kept in the view's tag. It formats both times as hours, minutes and seconds and leaves a
 * time blank when it is zero or less.
 */
package com.dalmeto.kysj.me.baoban;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.ImageLoaderHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class QiandaoAdapter extends BaseAdapter {
    private Context context;
    private List<SignInOutRs> signs;
    private LayoutInflater inflater;

    @SuppressLint("UseSparseArrays")
    public QiandaoAdapter(Context context, List<SignInOutRs> signs) {
        this.context = context;
        this.signs = signs;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return signs.get(position);
    }

    @Override
    public int getCount() {
        return signs.size();
    }

    @SuppressLint({"InflateParams", "SimpleDateFormat"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. The holder is stored in the
        // row's tag, so a reused row skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_qiandao_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SignInOutRs sign = signs.get(position);
        // Rows without a face URL get the default avatar, which also replaces any image left over
        // from a recycled row.
        if (!TextUtils.isEmpty(sign.getFaceUrl())) {
            ImageLoaderHelper.displayWithTransform(sign.getFaceUrl(), holder.sign_image);
        } else {
            holder.sign_image.setImageResource(R.drawable.ic_avatar_default);
        }
        holder.sign_name.setText(sign.getNickName());
        // The pattern has no date part, so only the time of day is shown, on the 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        long rollCallTime = sign.getRollCallTime();
        long signoutTime = sign.getSignoutTime();
        // times arrive in seconds
        if (rollCallTime > 0) {
            // Seconds are turned into milliseconds, e.g. 1500000000 becomes 1500000000000. A value
            // of zero or less shows no time.
            holder.sign_time.setText(format.format(rollCallTime * 1000));
        } else {
            // Blanking the text is needed because a recycled row may still show another record's
            // time.
            holder.sign_time.setText("");
        }
        if (signoutTime > 0) {
            holder.out_time.setText(format.format(sign.getSignoutTime() * 1000));
        } else {
            holder.out_time.setText("");
        }
        return convertView;
    }

    /**
     * Holds the four row views, bound once by ButterKnife when the row is first created.
     */
    class ViewHolder {
        @Bind(R.id.sign_image)
        ImageView sign_image;
        @Bind(R.id.sign_name)
        TextView sign_name;
        @Bind(R.id.sign_time)
        TextView sign_time;
        @Bind(R.id.out_time)
        TextView out_time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
