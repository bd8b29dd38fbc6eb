/*
 * Looks up each view of a work-list row by its resource id and stores it in the matching field of
 * the row holder, then clears those fields again on unbind. Every lookup uses the required-view
 * search, so a layout missing any of the eleven ids fails at bind time with the quoted field name
 * in the message, instead of leaving a null field to fail later. Each cast goes to the field's
 * declared type, so changing a widget's type in the layout must be matched in the holder.
 */
package com.dalmeto.kysj.me.work;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MyWorkAdapter$ViewHolder$$ViewBinder<T extends MyWorkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the inflated row view handed over by the holder's constructor; each pair of lines
   * first finds the view, then casts it and assigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_salary, "field 'salary'");
    target.salary = finder.castView(view, R.id.work_salary, "field 'salary'");
    view = finder.findRequiredView(source, R.id.work_time, "field 'time'");
    target.time = finder.castView(view, R.id.work_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.work_payType, "field 'payType'");
    target.payType = finder.castView(view, R.id.work_payType, "field 'payType'");
    view = finder.findRequiredView(source, R.id.work_title, "field 'title'");
    target.title = finder.castView(view, R.id.work_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.work_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.work_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.work_location, "field 'location'");
    target.location = finder.castView(view, R.id.work_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.work_baoban, "field 'baoban'");
    target.baoban = finder.castView(view, R.id.work_baoban, "field 'baoban'");
    view = finder.findRequiredView(source, R.id.work_company_image, "field 'img'");
    target.img = finder.castView(view, R.id.work_company_image, "field 'img'");
    view = finder.findRequiredView(source, R.id.work_salaryuint, "field 'work_salaryuint'");
    target.work_salaryuint = finder.castView(view, R.id.work_salaryuint, "field 'work_salaryuint'");
    view = finder.findRequiredView(source, R.id.outdate, "field 'outdate'");
    target.outdate = finder.castView(view, R.id.outdate, "field 'outdate'");
    view = finder.findRequiredView(source, R.id.sign_btn, "field 'sign_btn'");
    target.sign_btn = finder.castView(view, R.id.sign_btn, "field 'sign_btn'");
  }

  /**
   * Drops every reference set by bind so the holder no longer keeps the row's views alive; the
   * field list here must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.salary = null;
    target.time = null;
    target.payType = null;
    target.title = null;
    target.layout = null;
    target.location = null;
    target.baoban = null;
    target.img = null;
    target.work_salaryuint = null;
    target.outdate = null;
    target.sign_btn = null;
  }
}
