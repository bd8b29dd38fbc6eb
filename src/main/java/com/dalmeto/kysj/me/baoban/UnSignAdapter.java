/*
 * Adapts a caller-owned list of sign-up records to recycled list rows that show an avatar, a
 * display name, an apply button, a ban button and a check box. Each record carries its own checked
 * flag, and checkStates is a per-position copy of those flags rebuilt by syncCheckStates. getView
 * reads the copy, so the owner must resync after changing records or flags and before the list
 * redraws. For each row, getView builds fresh listener objects holding this adapter and the row
 * position. The owner registers its handlers through the two setters.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class UnSignAdapter extends BaseAdapter {

	private Context context;
	private List<SignInOutRs> items;
	private LayoutInflater inflater;
	private SignInOutRs currentItem;

	/**
	 * Not called anywhere in this class; set only through the setters below.
	 */
	OnItemClickListener clickListener;
	OnItemCheckListener checkListener;

	/**
	 * Parallel to items by index; getView calls get(position), so if items grows past this copy,
	 * binding fails until syncCheckStates runs again.
	 */
	List<CheckState> checkStates = new ArrayList<CheckState>();

	@SuppressLint("UseSparseArrays")
	public UnSignAdapter(Context context, List<SignInOutRs> items) {
		this.context = context;
		this.items = items;
		syncCheckStates();
		this.inflater = LayoutInflater.from(this.context);

	}

	/**
	 * Rebuilds the copy from scratch: an empty list gives an empty copy, and each record maps to
	 * Checked or UnCheck according to isChecked.
	 */
	public void syncCheckStates() {
		checkStates.clear();
		for (SignInOutRs rs : items) {
			CheckState state = CheckState.UnCheck;
			if (rs.isChecked()) {
				state = CheckState.Checked;
			}
			checkStates.add(state);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Inflated without a parent; the holder is stored as the tag so recycled rows skip the id
		// lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_unsign_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		this.currentItem = this.items.get(position);


		// No image load is started for a null or empty face URL; the row shows the default face.
		if (!TextUtils.isEmpty(currentItem.getFaceUrl())) {
			ImageLoaderHelper.displayWithTransform(currentItem.getFaceUrl(), holder.sign_image);
		} else {
			holder.sign_image.setImageResource(R.drawable.ic_avatar_default);
		}

		// The real name wins; a null or empty real name falls back to the nickname, which is shown
		// as is.
		String username = TextUtils.isEmpty(currentItem.getRealName()) ? currentItem.getNickName()
				: currentItem.getRealName();
		holder.sign_name.setText(username);
		// New listeners are made on every bind, so a recycled row reports its current position
		// rather than the one it was first created for.
		holder.apply.setTag(position);
		holder.apply.setOnClickListener(new UnSignItemClickListener(this, position));
		holder.ban.setTag(position);
		holder.ban.setOnClickListener(new UnSignItemViewClickListener(this, position));
		// The recycled row's listener is taken off first, so setting the box reports no check for
		// the row it showed before.
		holder.checkbox_unsign.setOnCheckedChangeListener(null);
		holder.checkbox_unsign.setChecked(currentItem.isChecked());

		// 根据checkStates值，设置checkBox的状态
		if (this.checkStates.get(position) == CheckState.Checked) {
			holder.checkbox_unsign.setChecked(true);
		} else if (this.checkStates.get(position) == CheckState.UnCheck) {
			holder.checkbox_unsign.setChecked(false);
		} else {
			holder.checkbox_unsign.setChecked(false);
		}
		holder.checkbox_unsign.setOnCheckedChangeListener(new UnSignCheckChangeListener(this, position));
		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.sign_sex)
		TextView sign_sex;

		@Bind(R.id.apply)
		Button apply;
		@Bind(R.id.checkbox_unsign)
		CheckBox checkbox_unsign;

		@Bind(R.id.sign_phone)
		TextView sign_phone;
		@Bind(R.id.sign_name)
		TextView sign_name;
		@Bind(R.id.ban)
		Button ban;

		@Bind(R.id.sign_image)
		ImageView sign_image;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface OnItemCheckListener {
		public void onItemChecked(View v, int postion, boolean isChecked);
	}

	public void setOnItemClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setOnItemCheckListener(OnItemCheckListener checkListener) {
		this.checkListener = checkListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}

	public enum CheckState {
		Checked, UnCheck
	};

}
