/*
 * Fills the thirteen view fields of one list row's ViewHolder. bind finds each id in the inflated
 * row and casts the view to the field's declared type. A missing or wrongly typed view makes bind
 * fail, and the field name passed with each lookup is used in the failure message. unbind sets
 * every field back to null so the holder no longer holds the row's views.
 */
package com.dalmeto.kysj.me.baoban;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class MyBaobanAdapter$ViewHolder$$ViewBinder<T extends MyBaobanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind(this, view) in the ViewHolder constructor runs this method with the holder
     * as target and the row view as source, so every field is set before getView uses it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.baoban = finder.castView((View) finder.findRequiredView(source, R.id.work_baoban, "field 'baoban'"), R.id.work_baoban, "field 'baoban'");
        target.location = finder.castView((View) finder.findRequiredView(source, R.id.work_location, "field 'location'"), R.id.work_location, "field 'location'");
        target.time = finder.castView((View) finder.findRequiredView(source, R.id.work_time, "field 'time'"), R.id.work_time, "field 'time'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.work_title, "field 'title'"), R.id.work_title, "field 'title'");
        // The check_qiandao and check_baoming buttons carry the ids that
        // BaobanSignFragment.onChildClick compares against to pick the sign or enrollment screen.
        target.check_qiandao = finder.castView((View) finder.findRequiredView(source, R.id.check_qiandao, "field 'check_qiandao'"), R.id.check_qiandao, "field 'check_qiandao'");
        target.payType = finder.castView((View) finder.findRequiredView(source, R.id.work_payType, "field 'payType'"), R.id.work_payType, "field 'payType'");
        target.work_salaryuint = finder.castView((View) finder.findRequiredView(source, R.id.work_salaryuint, "field 'work_salaryuint'"), R.id.work_salaryuint, "field 'work_salaryuint'");
        target.outdate = finder.castView((View) finder.findRequiredView(source, R.id.outdate, "field 'outdate'"), R.id.outdate, "field 'outdate'");
        target.baoban_pwd = finder.castView((View) finder.findRequiredView(source, R.id.baoban_pwd, "field 'baoban_pwd'"), R.id.baoban_pwd, "field 'baoban_pwd'");
        target.check_baoming = finder.castView((View) finder.findRequiredView(source, R.id.check_baoming, "field 'check_baoming'"), R.id.check_baoming, "field 'check_baoming'");
        target.layout = finder.castView((View) finder.findRequiredView(source, R.id.work_layout, "field 'layout'"), R.id.work_layout, "field 'layout'");
        target.salary = finder.castView((View) finder.findRequiredView(source, R.id.work_salary, "field 'salary'"), R.id.work_salary, "field 'salary'");
        target.img = finder.castView((View) finder.findRequiredView(source, R.id.work_company_image, "field 'img'"), R.id.work_company_image, "field 'img'");
    }

    /**
     * Every field bound above is cleared here, so a new field must be added to both methods.
     */
    @Override
    public void unbind(T target) {
        target.baoban = null;
        target.location = null;
        target.time = null;
        target.title = null;
        target.check_qiandao = null;
        target.payType = null;
        target.work_salaryuint = null;
        target.outdate = null;
        target.baoban_pwd = null;
        target.check_baoming = null;
        target.layout = null;
        target.salary = null;
        target.img = null;
    }
}
