/*
 * Feeds a list of jobs into a list view, one recycled row per job, showing its icon, name, start
 * date, address, pay type, salary, a badge for one kind of job and an expired marker. The list is
 * the caller's own instance, so count and items follow any change the caller makes to it once the
 * caller calls notifyDataSetChanged. Rows keep their looked-up views in a holder stored as the
 * view's tag. Each sign button gets a new click listener built with its row position.
 */
package com.dalmeto.kysj.me.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.AppUtil;

import java.util.List;

public class MyWorkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Job> jobs;
	private Context context;
	/**
	 * Overwritten on each getView call, so it only ever holds the job of the row bound most
	 * recently.
	 */
	private Job currentJob;
	public MyWorkAdapter(Context context, List<Job> jobs) {
		this.context = context;
		this.jobs = jobs;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a job when the list changes.
		return position;
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			// A null parent is passed, so the row is not attached here; the list attaches it after
			// it is returned.
			convertView = inflater.inflate(R.layout.layout_mywork_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		currentJob = jobs.get(position);
		
		viewHolder.img.setImageResource(AppUtil.getCategoryIconSmall(currentJob.getTypeId()));
		viewHolder.title.setText(currentJob.getName());
		viewHolder.time.setText(currentJob.getStartDateStr());
		viewHolder.location.setText(currentJob.getAddress());
		viewHolder.payType.setText(currentJob.getPayType());
		// For the job type matching this literal, the full salary shows and the badge is hidden;
		// otherwise the award is taken off, e.g. salary 150 with award 30 shows 120.
		if("普".equals(currentJob.getJobType())){
			viewHolder.baoban.setVisibility(View.GONE);
			viewHolder.salary.setText(currentJob.getSalary()+"");
		}else{
			viewHolder.baoban.setVisibility(View.VISIBLE);
			viewHolder.salary.setText((currentJob.getSalary()-currentJob.getBaoAward())+"");
		}
		// The end time is in seconds and is scaled to milliseconds before comparing with the
		// clock; an end value of 5 becomes 5,000 ms.
		if(currentJob.getEndDateTime()*1000L < System.currentTimeMillis()){
			viewHolder.outdate.setVisibility(View.VISIBLE);
		}else{
			viewHolder.outdate.setVisibility(View.GONE);
		}
		viewHolder.sign_btn.setTag(position);
		// Set again on every bind so a recycled row never keeps the listener of the position it
		// showed before.
		viewHolder.sign_btn.setOnClickListener(new PositionClickListener(this, position));

		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.work_salary) TextView salary;
		@Bind(R.id.work_time) TextView time;
		@Bind(R.id.work_payType) TextView payType;
		@Bind(R.id.work_title) TextView title;
		@Bind(R.id.work_layout) LinearLayout layout;
		@Bind(R.id.work_location) TextView location;
		@Bind(R.id.work_baoban) ImageView baoban;
		@Bind(R.id.work_company_image)ImageView img;
		@Bind(R.id.work_salaryuint)TextView work_salaryuint;
		@Bind(R.id.outdate) TextView outdate;
		@Bind(R.id.sign_btn) Button sign_btn;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	// 为项目设置监听器
	public void setSignListener(OnSignClickListener signListener) {
		this.signListener = signListener;
	}

	/**
	 * Stays null until setSignListener is called.
	 */
	OnSignClickListener signListener;

	// 自定义一个监听器的接口
	public interface OnSignClickListener {
		public void onSignClick(View view, int position);
	}


}
