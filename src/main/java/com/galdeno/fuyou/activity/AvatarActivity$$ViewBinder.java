/*
 * Binds the full-size avatar image view into the activity field, and unbind clears it again.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeno.fuyou.R;

public class AvatarActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.AvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mFullAvatar, "field 'mFullAvatar'");
    target.mFullAvatar = finder.castView(view, R.id.mFullAvatar, "field 'mFullAvatar'");
  }

  @Override public void unbind(T target) {
    target.mFullAvatar = null;
  }
}
