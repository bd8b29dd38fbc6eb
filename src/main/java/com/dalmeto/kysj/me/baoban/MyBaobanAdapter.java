/*
 * List adapter that shows a List<Job> held by reference, so the caller's changes appear after
 * notifyDataSetChanged. getView reuses a row and its ViewHolder kept in the view tag, or inflates
 * a new one. It then fills the texts, shows salary minus the bao award, marks ended jobs as
 * expired, and gives the two row buttons fresh click listeners for the row's current position. The
 * fragment gets button clicks through OnChildClickListener.
 */
package com.dalmeto.kysj.me.baoban;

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

import java.util.List;

public class MyBaobanAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Job> jobs;

    public MyBaobanAdapter(Context context, List<Job> jobs) {
        super();
        this.context = context;
        this.jobs = jobs;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * The id equals the position, which BaobanSignFragment.onItemClick uses as an index into jobs;
     * footer rows added by the list report -1 instead.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to reuse. Its holder is stored in the tag
        // so later calls skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.layout_mybaoban_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Job job = jobs.get(position);
        holder.title.setText(job.getName());
        holder.time.setText(job.getStartDateStr());
        holder.location.setText(job.getAddress());
        //计算包办实拿工资
        float remainSalary = job.getSalary() - job.getBaoAward();
        holder.payType.setText(job.getPayType());

        holder.baoban_pwd.setText(job.getPartnerPassword());
        holder.baoban.setVisibility(View.VISIBLE);
        // The shown figure is salary minus bao award as a float; e.g. 150 and 30 give 120.0,
        // displayed as "120.0".
        holder.salary.setText(remainSalary + "");

        //判断是否已过期
        if (job.getEndDateTime() * 1000L < System.currentTimeMillis()) {
            holder.outdate.setVisibility(View.VISIBLE);
        } else {
            holder.outdate.setVisibility(View.GONE);
        }

        // New listeners are made on every call because a reused row would otherwise keep the
        // position of the job it showed before.
        holder.check_baoming.setTag(position);
        holder.check_baoming
                .setOnClickListener(new MyBaobanClickListener(this, position));
        holder.check_qiandao.setTag(position);
        holder.check_qiandao
                .setOnClickListener(new MyBaobanItemClickListener(this, position));
        return convertView;
    }

    /**
     * Set by BaobanSignFragment after the adapter is made; it stays null until
     * setOnChildClickListener is called.
     */
    OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(View v, int position);
    }

    /**
     * Holds one row's views, all found by ButterKnife in the constructor, so the row's views are
     * looked up only once.
     */
    class ViewHolder {
        @Bind(R.id.work_layout)
        LinearLayout layout;
        @Bind(R.id.work_time)
        TextView time;
        @Bind(R.id.work_salaryuint)
        TextView work_salaryuint;
        @Bind(R.id.work_salary)
        TextView salary;
        @Bind(R.id.work_location)
        TextView location;
        @Bind(R.id.work_title)
        TextView title;
        @Bind(R.id.work_payType)
        TextView payType;
        @Bind(R.id.baoban_pwd)
        TextView baoban_pwd;
        @Bind(R.id.outdate)
        TextView outdate;
        @Bind(R.id.work_company_image)
        ImageView img;

        @Bind(R.id.work_baoban)
        ImageView baoban;

        @Bind(R.id.check_baoming)
        Button check_baoming;
        @Bind(R.id.check_qiandao)
        Button check_qiandao;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
