/*
 * Finds the version text and toolbar of a SetActivity by id and attaches click listeners for the
 * advice, password, about, quit and help rows, each built with the target. Each lookup fails if
 * its view is absent. unbind nulls only the two fields, and the click listeners stay on their
 * views.
 */
package com.dalmeto.kysj.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmeto.kysj.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.app_version_text, "field 'version'");
        target.version = finder.castView(view, R.id.app_version_text, "field 'version'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The description strings name the target method and appear only in the error raised when
        // a view is missing.
        view = finder.findRequiredView(source, R.id.advice_layout, "method 'advice'");
        view.setOnClickListener(new AdviceClickListener(target));
        view = finder.findRequiredView(source, R.id.pwd_change_layout, "method 'changePwd'");
        view.setOnClickListener(new ChangePwdClickListener(target));
        view = finder.findRequiredView(source, R.id.about_layout, "method 'about'");
        view.setOnClickListener(new AboutClickListener(target));
        view = finder.findRequiredView(source, R.id.quit, "method 'quit'");
        view.setOnClickListener(new QuitClickListener(target));
        view = finder.findRequiredView(source, R.id.help_layout, "method 'help'");
        view.setOnClickListener(new HelpClickListener(target));
    }

    @Override public void unbind(T target) {
        target.version = null;
        target.toolbar = null;
    }
}
