/*
 * Adapts a list of SalaryPrePay records to list rows. It keeps the caller's list rather than a
 * copy, so the owner's changes appear after notifyDataSetChanged; getView inflates a row only when
 * no recycled view is given and keeps its ViewHolder in the view's tag.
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

import com.bririmex.model.user.SalaryPrePay;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.AppUtil;

import java.util.List;

public class RepayMoneyRecordAdapter extends BaseAdapter {

	private List<SalaryPrePay> records;
	private LayoutInflater inflater;
	private Context context;
	public RepayMoneyRecordAdapter(Context context, List<SalaryPrePay> records) {
		super();
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	class ViewHolder {
		@Bind(R.id.repay_for) TextView purpose;
		@Bind(R.id.repay_fuwufei) TextView fuwufei;
		@Bind(R.id.repay_time) TextView time;
		@Bind(R.id.repay_type) TextView type;
		@Bind(R.id.repay_num) TextView num;
		
		public ViewHolder(View root) {
			super();
			ButterKnife.bind(this, root);
		}
		
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			// Inflated with a null parent, hence the InflateParams suppression; the holder is
			// bound once and stored in the tag so reused rows skip the lookups.
			view = inflater.inflate(R.layout.layout_repay_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SalaryPrePay record = records.get(position);
		holder.purpose.setText(record.getReasonExplain());
 		holder.time.setText(AppUtil.formatDateTime(record.getCreated()));
		// Appending "" turns the number into text; an int passed straight to setText would be
		// taken as a string resource id.
		holder.num.setText(record.getMoney_all()+"");
		holder.type.setText(record.getReason());
		holder.fuwufei.setText(record.getCharge()+"");
		return view;
	}

}
