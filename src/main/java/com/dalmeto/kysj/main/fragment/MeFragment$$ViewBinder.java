/*
 * Butter Knife view binder for MeFragment. bind looks up eleven views by resource id in the given
 * source and stores each one in the matching package-private field of the target. unbind sets
 * those same fields back to null. The fragment starts this through ButterKnife.bind with its
 * inflated root view.
 */
package com.dalmeto.kysj.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalmeto.kysj.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  /**
   * Each pair of calls first finds the view, failing with the quoted field description if the id
   * is absent, then casts it to the field's declared type. A missing or wrongly typed view
   * therefore reports the field it was meant for, not just the id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_layout, "field 'money'");
    target.money = finder.<LinearLayout>castView(view, R.id.money_layout, "field 'money'");
    view = finder.findRequiredView(source, R.id.renzheng_layout, "field 'auth'");
    target.auth = finder.<LinearLayout>castView(view, R.id.renzheng_layout, "field 'auth'");
    view = finder.findRequiredView(source, R.id.jianzhi_layout, "field 'jianzhi'");
    target.jianzhi = finder.<LinearLayout>castView(view, R.id.jianzhi_layout, "field 'jianzhi'");
    view = finder.findRequiredView(source, R.id.baoban_layout, "field 'baoban'");
    target.baoban = finder.<LinearLayout>castView(view, R.id.baoban_layout, "field 'baoban'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'meLayout'");
    target.meLayout = finder.<LinearLayout>castView(view, R.id.header_layout, "field 'meLayout'");
    view = finder.findRequiredView(source, R.id.shoucang_layout, "field 'shoucang'");
    target.shoucang = finder.<LinearLayout>castView(view, R.id.shoucang_layout, "field 'shoucang'");
    view = finder.findRequiredView(source, R.id.me_img, "field 'header'");
    target.header = finder.<ImageView>castView(view, R.id.me_img, "field 'header'");
    view = finder.findRequiredView(source, R.id.set_img, "field 'set'");
    target.set = finder.<ImageView>castView(view, R.id.set_img, "field 'set'");
    view = finder.findRequiredView(source, R.id.invite_txt, "field 'invite'");
    target.invite = finder.<TextView>castView(view, R.id.invite_txt, "field 'invite'");
    view = finder.findRequiredView(source, R.id.msg_img, "field 'xiaoxi'");
    target.xiaoxi = finder.<ImageView>castView(view, R.id.msg_img, "field 'xiaoxi'");
    view = finder.findRequiredView(source, R.id.me_name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.me_name, "field 'name'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds the old views. Any of these
   * fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.auth = null;
    target.jianzhi = null;
    target.baoban = null;
    target.meLayout = null;
    target.shoucang = null;
    target.header = null;
    target.set = null;
    target.invite = null;
    target.xiaoxi = null;
    target.name = null;
  }
}
