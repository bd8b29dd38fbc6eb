/*
 * Connects SalaryPayActivity's eight view fields to their layout views. bind looks up each
 * required view by ID in the source, casts it to the field's type and assigns it. unbind clears
 * the same fields so the activity no longer holds its views. bind must run after the layout is in
 * place, since every lookup is required.
 */
package com.dalmeto.kysj.money;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class SalaryPayActivity$$ViewBinder<T extends SalaryPayActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and the quoted text names the field in the error
		// raised when a required view is absent.
		View view;
		view = finder.findRequiredView(source, R.id.yufu_submit, "field 'submit'");
		target.submit = finder.castView(view, R.id.yufu_submit, "field 'submit'");
		view = finder.findRequiredView(source, R.id.yufu_radiogroup, "field 'moneyRadioGrop'");
		target.moneyRadioGrop = finder.castView(view, R.id.yufu_radiogroup, "field 'moneyRadioGrop'");
		view = finder.findRequiredView(source, R.id.yufu_service, "field 'service'");
		target.service = finder.castView(view, R.id.yufu_service, "field 'service'");
		view = finder.findRequiredView(source, R.id.yufu_what, "field 'what'");
		target.what = finder.castView(view, R.id.yufu_what, "field 'what'");
		view = finder.findRequiredView(source, R.id.yufu_huankuang, "field 'how'");
		target.how = finder.castView(view, R.id.yufu_huankuang, "field 'how'");
		view = finder.findRequiredView(source, R.id.yufu_check, "field 'check'");
		target.check = finder.castView(view, R.id.yufu_check, "field 'check'");
		view = finder.findRequiredView(source, R.id.salary_pay_type, "field 'typeSpinner'");
		target.typeSpinner = finder.castView(view, R.id.salary_pay_type, "field 'typeSpinner'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
	}

	/**
	 * Must clear exactly the fields that bind assigns, so a field added to one method also needs
	 * adding to the other.
	 */
	@Override
	public void unbind(T target) {
		target.submit = null;
		target.moneyRadioGrop = null;
		target.service = null;
		target.what = null;
		target.how = null;
		target.check = null;
		target.typeSpinner = null;
		target.toolbar = null;
	}
}
