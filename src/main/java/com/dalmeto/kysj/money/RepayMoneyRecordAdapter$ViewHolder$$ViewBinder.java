/*
 * Fills the five TextView fields of RepayMoneyRecordAdapter.ViewHolder from a row view through
 * ButterKnife: bind looks up each required id in the source and casts it, and unbind sets the same
 * fields to null.
 */
package com.dalmeto.kysj.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class RepayMoneyRecordAdapter$ViewHolder$$ViewBinder<T extends RepayMoneyRecordAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * ViewHolder's constructor reaches this through ButterKnife.bind, so a row layout lacking any of
   * these ids fails when the holder is created.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.purpose = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.repay_for, "field 'purpose'"), R.id.repay_for, "field 'purpose'"));
    holder.fuwufei = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.repay_fuwufei, "field 'fuwufei'"), R.id.repay_fuwufei, "field 'fuwufei'"));
    holder.time = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.repay_time, "field 'time'"), R.id.repay_time, "field 'time'"));
    holder.type = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.repay_type, "field 'type'"), R.id.repay_type, "field 'type'"));
    holder.num = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.repay_num, "field 'num'"), R.id.repay_num, "field 'num'"));
  }
  
  @Override
  public void unbind(T holder)
  {
    holder.purpose = null;
    holder.fuwufei = null;
    holder.time = null;
    holder.type = null;
    holder.num = null;
  }
}
