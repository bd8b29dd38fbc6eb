/*
 * Binds the views of the job details screen into the activity's fields, wires up its click
 * handlers, and clears those fields again on unbind. bind looks up each view by its layout id
 * through the ButterKnife finder, casts it to the field's type and stores it in the target. Eight
 * clickable views also get a listener built with the target; seven of them are stored in fields
 * and one is looked up only for its click. The quoted description strings only name the field or
 * method in the error raised when a view is absent or has the wrong type. unbind reverses bind's
 * field assignments and leaves the listeners on the views.
 */
package com.dalmeto.kysj.me.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

/**
 * The type parameter lets one binder fill a MyWorkDetailsActivity or any subclass of it, because
 * it only touches fields declared on that class. ButterKnife finds this binder by appending
 * $$ViewBinder to the activity's class name, so the class name and package must stay in step with
 * the activity.
 */
public class MyWorkDetailsActivity$$ViewBinder<T extends MyWorkDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches for each id, and finder decides how that search is
     * done. Each lookup is independent, so their order does not matter for the result. The first
     * view that is missing or has the wrong type throws, and every field after it stays unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws rather than returning null, so after bind returns normally every
        // field assigned here refers to a view. castView then turns the plain View into the
        // field's declared type, such as LinearLayout, TextView or ImageView.
        target.bottom_layout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
        target.baoban_img = finder.castView((View) finder.findRequiredView(source, R.id.baoban_img, "field 'baoban_img'"), R.id.baoban_img, "field 'baoban_img'");
        target.isMeal = finder.castView((View) finder.findRequiredView(source, R.id.isMeal, "field 'isMeal'"), R.id.isMeal, "field 'isMeal'");
        target.work_salary = finder.castView((View) finder.findRequiredView(source, R.id.work_salary, "field 'work_salary'"), R.id.work_salary, "field 'work_salary'");
        target.noneed = finder.castView((View) finder.findRequiredView(source, R.id.noneed, "field 'noneed'"), R.id.noneed, "field 'noneed'");
        target.hasNoneed_layout = finder.castView((View) finder.findRequiredView(source, R.id.hasNoneed_layout, "field 'hasNoneed_layout'"), R.id.hasNoneed_layout, "field 'hasNoneed_layout'");
        target.hasman = finder.castView((View) finder.findRequiredView(source, R.id.hasman, "field 'hasman'"), R.id.hasman, "field 'hasman'");
        target.baoban_award = finder.castView((View) finder.findRequiredView(source, R.id.baoban_award, "field 'baoban_award'"), R.id.baoban_award, "field 'baoban_award'");
        // One local is reused for each clickable view, so the instance stored in the field is
        // exactly the one that receives the click listener.
        View view;
        // The description names both the field and the click method, so if this id is missing from
        // the layout the error reports both things that depend on it.
        view = (View) finder.findRequiredView(source, R.id.haspeople, "field 'haspeople' and method 'hasPeople'");
        target.haspeople = finder.castView(view, R.id.haspeople, "field 'haspeople'");
        // The listener is constructed with the target, which ties the click to the activity
        // instance being bound rather than to any other.
        view.setOnClickListener(new HasPeopleClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.baoban_cancle1_layout, "field 'baoban_cancle1_layout' and method 'baobanCancle'");
        target.baoban_cancle1_layout = finder.castView(view, R.id.baoban_cancle1_layout, "field 'baoban_cancle1_layout'");
        view.setOnClickListener(new CancelBaobanClickListener(target));
        target.baoban_time_layout = finder.castView((View) finder.findRequiredView(source, R.id.baoban_time_layout, "field 'baoban_time_layout'"), R.id.baoban_time_layout, "field 'baoban_time_layout'");
        target.hasall = finder.castView((View) finder.findRequiredView(source, R.id.hasall, "field 'hasall'"), R.id.hasall, "field 'hasall'");
        target.work_content = finder.castView((View) finder.findRequiredView(source, R.id.work_content, "field 'work_content'"), R.id.work_content, "field 'work_content'");
        target.baoming_text = finder.castView((View) finder.findRequiredView(source, R.id.baoming_text, "field 'baoming_text'"), R.id.baoming_text, "field 'baoming_text'");
        target.baoming1_text = finder.castView((View) finder.findRequiredView(source, R.id.baoming1_text, "field 'baoming1_text'"), R.id.baoming1_text, "field 'baoming1_text'");
        target.contact_name = finder.castView((View) finder.findRequiredView(source, R.id.contact_name, "field 'contact_name'"), R.id.contact_name, "field 'contact_name'");
        target.workdetail = finder.castView((View) finder.findRequiredView(source, R.id.workdetail, "field 'workdetail'"), R.id.workdetail, "field 'workdetail'");
        target.haswoman = finder.castView((View) finder.findRequiredView(source, R.id.haswoman, "field 'haswoman'"), R.id.haswoman, "field 'haswoman'");
        target.isCultivate = finder.castView((View) finder.findRequiredView(source, R.id.isCultivate, "field 'isCultivate'"), R.id.isCultivate, "field 'isCultivate'");
        target.contact_company = finder.castView((View) finder.findRequiredView(source, R.id.contact_company, "field 'contact_company'"), R.id.contact_company, "field 'contact_company'");
        target.work_heightlimit = finder.castView((View) finder.findRequiredView(source, R.id.work_heightlimit, "field 'work_heightlimit'"), R.id.work_heightlimit, "field 'work_heightlimit'");
        target.work_where = finder.castView((View) finder.findRequiredView(source, R.id.work_where, "field 'work_where'"), R.id.work_where, "field 'work_where'");
        target.noneed_layout = finder.castView((View) finder.findRequiredView(source, R.id.noneed_layout, "field 'noneed_layout'"), R.id.noneed_layout, "field 'noneed_layout'");
        target.work_salaryuint = finder.castView((View) finder.findRequiredView(source, R.id.work_salaryuint, "field 'work_salaryuint'"), R.id.work_salaryuint, "field 'work_salaryuint'");
        view = (View) finder.findRequiredView(source, R.id.contact_company_layout, "field 'contact_company_layout' and method 'contactCompany'");
        target.contact_company_layout = finder.castView(view, R.id.contact_company_layout, "field 'contact_company_layout'");
        view.setOnClickListener(new ContactCompanyClickListener(target));
        target.baoban_pwd_layout = finder.castView((View) finder.findRequiredView(source, R.id.baoban_pwd_layout, "field 'baoban_pwd_layout'"), R.id.baoban_pwd_layout, "field 'baoban_pwd_layout'");
        target.specialcontent = finder.castView((View) finder.findRequiredView(source, R.id.specialcontent, "field 'specialcontent'"), R.id.specialcontent, "field 'specialcontent'");
        target.favorite_text = finder.castView((View) finder.findRequiredView(source, R.id.favorite_text, "field 'favorite_text'"), R.id.favorite_text, "field 'favorite_text'");
        target.contact_suo = finder.castView((View) finder.findRequiredView(source, R.id.contact_suo, "field 'contact_suo'"), R.id.contact_suo, "field 'contact_suo'");
        target.isProvideStay = finder.castView((View) finder.findRequiredView(source, R.id.isProvideStay, "field 'isProvideStay'"), R.id.isProvideStay, "field 'isProvideStay'");
        target.contact_xianshiphone = finder.castView((View) finder.findRequiredView(source, R.id.contact_xianshiphone, "field 'contact_xianshiphone'"), R.id.contact_xianshiphone, "field 'contact_xianshiphone'");
        view = (View) finder.findRequiredView(source, R.id.baoban_layout, "field 'baoban_layout' and method 'baoBan'");
        target.baoban_layout = finder.castView(view, R.id.baoban_layout, "field 'baoban_layout'");
        view.setOnClickListener(new BaobanClickListener(target));
        target.need_man = finder.castView((View) finder.findRequiredView(source, R.id.need_man, "field 'need_man'"), R.id.need_man, "field 'need_man'");
        // Here the field name and the id differ: payType is filled from R.id.pay_type, and the
        // error text uses the field name. Renaming either side means changing this line to match.
        target.payType = finder.castView((View) finder.findRequiredView(source, R.id.pay_type, "field 'payType'"), R.id.pay_type, "field 'payType'");
        target.favorite_img = finder.castView((View) finder.findRequiredView(source, R.id.favorite_img, "field 'favorite_img'"), R.id.favorite_img, "field 'favorite_img'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.isAward = finder.castView((View) finder.findRequiredView(source, R.id.isAward, "field 'isAward'"), R.id.isAward, "field 'isAward'");
        target.baoban_id = finder.castView((View) finder.findRequiredView(source, R.id.baoban_id, "field 'baoban_id'"), R.id.baoban_id, "field 'baoban_id'");
        target.baoban_award_layout = finder.castView((View) finder.findRequiredView(source, R.id.baoban_award_layout, "field 'baoban_award_layout'"), R.id.baoban_award_layout, "field 'baoban_award_layout'");
        target.work_details_bg = finder.castView((View) finder.findRequiredView(source, R.id.work_details_bg, "field 'work_details_bg'"), R.id.work_details_bg, "field 'work_details_bg'");
        target.isQuiz = finder.castView((View) finder.findRequiredView(source, R.id.isQuiz, "field 'isQuiz'"), R.id.isQuiz, "field 'isQuiz'");
        target.contact_phone = finder.castView((View) finder.findRequiredView(source, R.id.contact_phone, "field 'contact_phone'"), R.id.contact_phone, "field 'contact_phone'");
        target.contact_company_text = finder.castView((View) finder.findRequiredView(source, R.id.contact_company_text, "field 'contact_company_text'"), R.id.contact_company_text, "field 'contact_company_text'");
        target.need_woman = finder.castView((View) finder.findRequiredView(source, R.id.need_woman, "field 'need_woman'"), R.id.need_woman, "field 'need_woman'");
        view = (View) finder.findRequiredView(source, R.id.shoucang_layout, "field 'shoucang_layout' and method 'shouCang'");
        target.shoucang_layout = finder.castView(view, R.id.shoucang_layout, "field 'shoucang_layout'");
        view.setOnClickListener(new FavoriteClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.baoming1_layout, "field 'baoming1_layout' and method 'baobanBaoming'");
        target.baoming1_layout = finder.castView(view, R.id.baoming1_layout, "field 'baoming1_layout'");
        view.setOnClickListener(new BaobanEnrollClickListener(target));
        target.hasNoneed = finder.castView((View) finder.findRequiredView(source, R.id.hasNoneed, "field 'hasNoneed'"), R.id.hasNoneed, "field 'hasNoneed'");
        target.work_date = finder.castView((View) finder.findRequiredView(source, R.id.work_date, "field 'work_date'"), R.id.work_date, "field 'work_date'");
        target.need_all = finder.castView((View) finder.findRequiredView(source, R.id.need_all, "field 'need_all'"), R.id.need_all, "field 'need_all'");
        view = (View) finder.findRequiredView(source, R.id.baoming_layout, "field 'baoming_layout' and method 'Baoming'");
        target.baoming_layout = finder.castView(view, R.id.baoming_layout, "field 'baoming_layout'");
        view.setOnClickListener(new SignUpClickListener(target));
        // Likewise the name field is filled from R.id.work_name, so the layout id and the field
        // name do not match.
        target.name = finder.castView((View) finder.findRequiredView(source, R.id.work_name, "field 'name'"), R.id.work_name, "field 'name'");
        target.baoban_time = finder.castView((View) finder.findRequiredView(source, R.id.baoban_time, "field 'baoban_time'"), R.id.baoban_time, "field 'baoban_time'");
        target.work_time = finder.castView((View) finder.findRequiredView(source, R.id.work_time, "field 'work_time'"), R.id.work_time, "field 'work_time'");
        // This view has a click method but no field, so it is looked up only to attach the
        // listener. unbind therefore has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.contact_service_layout, "method 'contactService'");
        view.setOnClickListener(new ContactServiceClickListener(target));
    }

    /**
     * Sets to null each field that bind assigned, in the same order, so the activity no longer
     * refers to the views. Nothing is detached here: the listeners set in bind stay on their
     * views. Every field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.bottom_layout = null;
        target.baoban_img = null;
        target.isMeal = null;
        target.work_salary = null;
        target.noneed = null;
        target.hasNoneed_layout = null;
        target.hasman = null;
        target.baoban_award = null;
        target.haspeople = null;
        target.baoban_cancle1_layout = null;
        target.baoban_time_layout = null;
        target.hasall = null;
        target.work_content = null;
        target.baoming_text = null;
        target.baoming1_text = null;
        target.contact_name = null;
        target.workdetail = null;
        target.haswoman = null;
        target.isCultivate = null;
        target.contact_company = null;
        target.work_heightlimit = null;
        target.work_where = null;
        target.noneed_layout = null;
        target.work_salaryuint = null;
        target.contact_company_layout = null;
        target.baoban_pwd_layout = null;
        target.specialcontent = null;
        target.favorite_text = null;
        target.contact_suo = null;
        target.isProvideStay = null;
        target.contact_xianshiphone = null;
        target.baoban_layout = null;
        target.need_man = null;
        target.payType = null;
        target.favorite_img = null;
        target.toolbar = null;
        target.isAward = null;
        target.baoban_id = null;
        target.baoban_award_layout = null;
        target.work_details_bg = null;
        target.isQuiz = null;
        target.contact_phone = null;
        target.contact_company_text = null;
        target.need_woman = null;
        target.shoucang_layout = null;
        target.baoming1_layout = null;
        target.hasNoneed = null;
        target.work_date = null;
        target.need_all = null;
        target.baoming_layout = null;
        target.name = null;
        target.baoban_time = null;
        target.work_time = null;
    }
}
