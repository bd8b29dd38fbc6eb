/*
 * Fills a WorkListAdapter.ViewHolder from one job row's view. bind looks up each of the eleven
 * views by id in source, casts it to the field's type and stores it; unbind sets the same fields
 * back to null. Each call passes the id with a quoted field name, so a lookup is tied to the field
 * it fills.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class WorkListAdapter$ViewHolder$$ViewBinder<T extends WorkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The row's text and image views; getView sets their content for each job.
        view = (View) finder.findRequiredView(source, R.id.work_location, "field 'location'");
        target.location = finder.castView(view, R.id.work_location, "field 'location'");
        view = (View) finder.findRequiredView(source, R.id.work_layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.work_layout, "field 'layout'");
        view = (View) finder.findRequiredView(source, R.id.work_salary, "field 'salary'");
        target.salary = finder.castView(view, R.id.work_salary, "field 'salary'");
        view = (View) finder.findRequiredView(source, R.id.work_time, "field 'time'");
        target.time = finder.castView(view, R.id.work_time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.work_payType, "field 'payType'");
        target.payType = finder.castView(view, R.id.work_payType, "field 'payType'");
        view = (View) finder.findRequiredView(source, R.id.work_company_image, "field 'img'");
        target.img = finder.castView(view, R.id.work_company_image, "field 'img'");
        // outdate, baoban and baomanLayout are only shown or hidden by getView, depending on the
        // job's end time, job type and head counts.
        view = (View) finder.findRequiredView(source, R.id.outdate, "field 'outdate'");
        target.outdate = finder.castView(view, R.id.outdate, "field 'outdate'");
        view = (View) finder.findRequiredView(source, R.id.work_baoban, "field 'baoban'");
        target.baoban = finder.castView(view, R.id.work_baoban, "field 'baoban'");
        view = (View) finder.findRequiredView(source, R.id.work_title, "field 'title'");
        target.title = finder.castView(view, R.id.work_title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.work_salaryuint, "field 'work_salaryuint'");
        target.work_salaryuint = finder.castView(view, R.id.work_salaryuint, "field 'work_salaryuint'");
        view = (View) finder.findRequiredView(source, R.id.layout_work_has_all, "field 'baomanLayout'");
        target.baomanLayout = finder.castView(view, R.id.layout_work_has_all, "field 'baomanLayout'");
    }

    @Override
    public void unbind(T target) {
        target.location = null;
        target.layout = null;
        target.salary = null;
        target.time = null;
        target.payType = null;
        target.img = null;
        target.outdate = null;
        target.baoban = null;
        target.title = null;
        target.work_salaryuint = null;
        target.baomanLayout = null;
    }
}
