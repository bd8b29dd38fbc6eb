/*
 * Adapter that draws the jobs list for WorkFragment's ListView. It reads the list object it was
 * given, so WorkFragment changes that list and calls notifyDataSetChanged to redraw. getView
 * reuses rows through ViewHolder and sets each field from the Job: icon, text, an expired mark, a
 * salary that depends on job type, and a mark shown when the head count is well met.
 */
package com.dalmeto.kysj.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririmex.model.job.Job;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.util.AppUtil;

import java.util.List;

public class WorkListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * The same list WorkFragment adds to and clears.
     */
    private List<Job> jobs;

    public WorkListAdapter(Context context, List<Job> jobs) {
        this.context = context;
        this.jobs = jobs;
        inflater = LayoutInflater.from(this.context);//关联布局文件
    }


    /**
     * Returns the position itself; WorkFragment.onItemClick uses this id as the index into jobs.
     */
    public long getItemId(int position) {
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
        ViewHolder holder;
        // A new row is inflated and gets a ViewHolder stored as its tag; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_work_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Job job = jobs.get(position);

        holder.img.setImageResource(AppUtil.getCategoryIconSmall(job.getTypeId()));
        holder.title.setText(job.getName());
        holder.time.setText(job.getStartDateStr());
        holder.location.setText(job.getAddress());
        holder.work_salaryuint.setText(job.getSalaryUint());
        holder.payType.setText(job.getPayType());

        // The end time is taken as seconds and multiplied by 1000 to compare with
        // currentTimeMillis, e.g. 1,000 becomes 1,000,000 ms; the long literal keeps the product
        // in long.
        if (job.getEndDateTime() * 1000L < System.currentTimeMillis()) {
            holder.outdate.setVisibility(View.VISIBLE);
        } else {
            holder.outdate.setVisibility(View.GONE);
        }
        // Jobs whose type is "普" hide baoban and show the full salary; others show baoban and the
        // salary minus getBaoAward, e.g. 100 and 20 show 80.
        if ("普".equals(job.getJobType())) {
            holder.baoban.setVisibility(View.GONE);
            holder.salary.setText(job.getSalary() + "");
        } else {
            holder.baoban.setVisibility(View.VISIBLE);
            holder.salary.setText((job.getSalary() - job.getBaoAward()) + "");
        }


        int hasNum = job.getHasNum();
        int needNum = job.getNeedNum();
        // The mark shows once hasNum reaches needNum times 1.2 rounded up, e.g. needNum 10 needs
        // 12 and needNum 3 needs 4; a needNum of 0 or less always hides it.
        if (needNum > 0) {
            if (Math.ceil(needNum * 1.2) <= hasNum) {
                holder.baomanLayout.setVisibility(View.VISIBLE);
            } else {
                holder.baomanLayout.setVisibility(View.GONE);
            }
        } else {
            holder.baomanLayout.setVisibility(View.GONE);
        }


        return convertView;
    }

    /* class ViewHolder */
    class ViewHolder {

        @Bind(R.id.work_location)
        TextView location;

        @Bind(R.id.work_layout)
        LinearLayout layout;

        @Bind(R.id.work_salary)
        TextView salary;

        @Bind(R.id.work_time)
        TextView time;

        @Bind(R.id.work_payType)
        TextView payType;

        @Bind(R.id.work_company_image)
        ImageView img;

        @Bind(R.id.outdate)
        TextView outdate;

        @Bind(R.id.work_baoban)
        ImageView baoban;

        @Bind(R.id.work_title)
        TextView title;

        @Bind(R.id.work_salaryuint)
        TextView work_salaryuint;

        @Bind(R.id.layout_work_has_all)
        LinearLayout baomanLayout;

        /**
         * Fills the fields from the row view; see the bound ids below.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
