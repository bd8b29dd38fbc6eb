/*
 * Wires RePayActivity's view fields through ButterKnife: bind finds each required view by id in
 * the source, casts it to the field's type and assigns it, and attaches a click listener to the
 * submit button; unbind sets the same six fields back to null. The fields need package access on
 * the activity, since this class writes them directly.
 */
package com.dalmeto.kysj.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class RePayActivity$$ViewBinder<T extends RePayActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    activity.record_layout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.record_layout, "field 'record_layout'"), R.id.record_layout, "field 'record_layout'"));
    activity.total = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.repay_total, "field 'total'"), R.id.repay_total, "field 'total'"));
    activity.no_record = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.no_record, "field 'no_record'"), R.id.no_record, "field 'no_record'"));
    activity.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    // The submit view is kept in a local because it serves twice, as the btn field and as the
    // click target; its description names both uses so a missing view reports each.
    View view = (View)finder.findRequiredView(source, R.id.repay_submit, "field 'btn' and method 'repay'");
    activity.btn = ((Button)finder.castView(view, R.id.repay_submit, "field 'btn'"));
    view.setOnClickListener(new RePayClickListener(activity));
    activity.mListView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.repay_record, "field 'mListView'"), R.id.repay_record, "field 'mListView'"));
  }
  
  @Override
  public void unbind(T activity)
  {
    activity.record_layout = null;
    activity.total = null;
    activity.no_record = null;
    activity.toolbar = null;
    activity.btn = null;
    activity.mListView = null;
  }
}
