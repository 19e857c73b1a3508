/*
 * Binds the about screen's return button, title and version view into the activity and routes
 * return taps to its no-argument onClick. unbind clears the same three fields.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeno.fuyou.R;

public class AboutActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The tapped view is dropped here because the activity's handler takes no arguments.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mVersionCode, "field 'mVersionCode'");
    target.mVersionCode = finder.castView(view, R.id.mVersionCode, "field 'mVersionCode'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mVersionCode = null;
  }
}
