/*
 * Connects the MeInfoChangeActivity view fields to the views of its layout through ButterKnife.
 * bind runs once with a Finder and a source to search. For each field it looks up the view by
 * resource id and casts it to the field's declared type before assigning it. unbind later clears
 * the same seventeen fields. Between the two calls the activity's annotated fields are non-null.
 * Before bind or after unbind they are null.
 */
package com.dalmeto.kysj.me.info;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;
import com.dalmeto.mobile.widget.date.DateEdit;

public class MeInfoChangeActivity$$ViewBinder<T extends MeInfoChangeActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from the source, naming the quoted field
		// in its message, so a layout missing any of these views fails at bind time rather than
		// later. castView performs the cast to the field type and reports a type mismatch using
		// the same description.
		view = finder.findRequiredView(source, R.id.change_alipay_name,
				"field 'change_alipay_name'");
		target.change_alipay_name = finder.castView(view,
				R.id.change_alipay_name, "field 'change_alipay_name'");
		// The field name here differs from the id: change_province fills sp_province, and likewise
		// change_city goes to sp_city and change_area goes to sp_area.
		view = finder.findRequiredView(source, R.id.change_province,
				"field 'sp_province'");
		target.sp_province = finder.castView(view, R.id.change_province,
				"field 'sp_province'");
		view = finder.findRequiredView(source, R.id.nan, "field 'nan'");
		target.nan = finder.castView(view, R.id.nan, "field 'nan'");
		view = finder.findRequiredView(source, R.id.change_realName,
				"field 'change_realName'");
		target.change_realName = finder.castView(view, R.id.change_realName,
				"field 'change_realName'");
		view = finder.findRequiredView(source, R.id.change_weight,
				"field 'change_weight'");
		target.change_weight = finder.castView(view, R.id.change_weight,
				"field 'change_weight'");
		view = finder.findRequiredView(source, R.id.change_height,
				"field 'change_height'");
		target.change_height = finder.castView(view, R.id.change_height,
				"field 'change_height'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.change_introduce,
				"field 'change_introduce'");
		target.change_introduce = finder.castView(view, R.id.change_introduce,
				"field 'change_introduce'");
		view = finder.findRequiredView(source, R.id.change_nicheng,
				"field 'change_nicheng'");
		target.change_nicheng = finder.castView(view, R.id.change_nicheng,
				"field 'change_nicheng'");
		view = finder.findRequiredView(source, R.id.change_birth,
				"field 'change_birth'");
		target.change_birth = finder.castView(view, R.id.change_birth,
				"field 'change_birth'");
		view = finder.findRequiredView(source, R.id.change_city,
				"field 'sp_city'");
		target.sp_city = finder.castView(view, R.id.change_city, "field 'sp_city'");
		view = finder.findRequiredView(source, R.id.nv, "field 'nv'");
		target.nv = finder.castView(view, R.id.nv, "field 'nv'");
		view = finder.findRequiredView(source, R.id.change_area,
				"field 'sp_area'");
		target.sp_area = finder.castView(view, R.id.change_area, "field 'sp_area'");
		view = finder.findRequiredView(source, R.id.change_school,
				"field 'change_school'");
		target.change_school = finder.castView(view, R.id.change_school,
				"field 'change_school'");
		view = finder.findRequiredView(source, R.id.change_alipay,
				"field 'change_alipay'");
		target.change_alipay = finder.castView(view, R.id.change_alipay,
				"field 'change_alipay'");
		view = finder.findRequiredView(source, R.id.img_change,
				"field 'img_change'");
		target.img_change = finder.castView(view, R.id.img_change,
				"field 'img_change'");
		view = finder.findRequiredView(source, R.id.change_signature,
				"field 'change_signature'");
		target.change_signature = finder.castView(view, R.id.change_signature,
				"field 'change_signature'");
	}

	@Override
	public void unbind(T target) {

		target.change_alipay_name = null;
		target.sp_province = null;
		target.nan = null;
		target.change_realName = null;
		target.change_weight = null;
		target.change_height = null;
		target.toolbar = null;
		target.change_introduce = null;
		target.change_nicheng = null;
		target.change_birth = null;
		target.sp_city = null;
		target.nv = null;
		target.sp_area = null;
		target.change_school = null;
		target.change_alipay = null;
		target.img_change = null;
		target.change_signature = null;
	}

}
