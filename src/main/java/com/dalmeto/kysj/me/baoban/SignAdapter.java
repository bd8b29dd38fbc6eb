/*
 * Turns a list of sign records into rows that show avatar, name, gender and phone, with a pass
 * button in each row. The adapter keeps the list passed in rather than a copy, so its owner edits
 * the list and then notifies the adapter. getView reuses rows through a holder kept in the view
 * tag. Each row's button gets its position as a tag and a new click listener built from this
 * adapter and that position. listener holds the ItemClickListener given to setListener.
 */
package com.dalmeto.kysj.me.baoban;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.ImageLoaderHelper;

import java.util.List;

public class SignAdapter extends BaseAdapter {
    private Context context;
    private List<SignInOutRs> signs;
    private LayoutInflater inflater;
    /**
     * Set by setListener and null before that call.
     */
    ItemClickListener listener;
    /**
     * The record of the row drawn last; each getView call overwrites it.
     */
    private SignInOutRs current;

    @SuppressLint("UseSparseArrays")
    public SignAdapter(Context context, List<SignInOutRs> signs) {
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_sign_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        current = signs.get(position);
        // Without a face URL the default avatar is set, which also clears an image left on a
        // recycled row.
        if (!TextUtils.isEmpty(current.getFaceUrl())) {
            ImageLoaderHelper.displayWithTransform(current.getFaceUrl(), holder.sign_image);
        } else {
            holder.sign_image.setImageResource(R.drawable.ic_avatar_default);
        }
        String name;
        // The real name is preferred, and the nickname is used when the real name is null or
        // empty.
        if (TextUtils.isEmpty(current.getRealName())) {
            name = current.getNickName();
        } else {
            name = current.getRealName();
        }
        holder.sign_name.setText(name);
        holder.sign_sex.setText(current.getGender());
        holder.sign_phone.setText(current.getMobile());

        // The tag and listener are set on every call, because a recycled row's button would
        // otherwise keep its earlier position.
        holder.pass.setTag(position);
        holder.pass.setOnClickListener(new SignClickListener(this, position));

        return convertView;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the clicked view and the row position.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    class ViewHolder {
        @Bind(R.id.sign_image)
        ImageView sign_image;
        @Bind(R.id.sign_name)
        TextView sign_name;
        @Bind(R.id.sign_sex)
        TextView sign_sex;
        @Bind(R.id.sign_phone)
        TextView sign_phone;
        @Bind(R.id.pass)
        Button pass;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
