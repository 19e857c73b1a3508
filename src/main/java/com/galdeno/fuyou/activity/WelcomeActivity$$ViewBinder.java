/*
 * Binds the iv_welcome view to the activity's mWelcome field when bound, and nulls it when
 * unbound. findRequiredView fails if the layout has no view with that id, and its error message
 * names the field.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdeno.fuyou.R;

// Generated code from Butter Knife. Do not modify!
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'mWelcome'");
    target.mWelcome = finder.castView(view, R.id.iv_welcome, "field 'mWelcome'");
  }

  @Override public void unbind(T target) {
    target.mWelcome = null;
  }
}
