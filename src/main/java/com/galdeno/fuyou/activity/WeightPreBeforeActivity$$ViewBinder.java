/*
 * Binds a WeightPreBeforeActivity's eight view fields from source and sends clicks on mReturn and
 * mBtnMeasure to the same onClick(View). The clicked view is passed on so the activity can switch
 * on its id. unbind nulls all eight fields.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;

public class WeightPreBeforeActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.WeightPreBeforeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing mReturn view fails binding
    // with a message that covers both.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    // The view is cast to the field's declared type, SimpleDraweeView, so the layout view with
    // this id must be one.
    view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.mUserName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.mUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.mWeightBefore, "field 'mWeightBefore'");
    target.mWeightBefore = finder.castView(view, R.id.mWeightBefore, "field 'mWeightBefore'");
    view = finder.findRequiredView(source, R.id.mHeightefore, "field 'mHeightefore'");
    target.mHeightefore = finder.castView(view, R.id.mHeightefore, "field 'mHeightefore'");
    view = finder.findRequiredView(source, R.id.mBmi, "field 'mBmi'");
    target.mBmi = finder.castView(view, R.id.mBmi, "field 'mBmi'");
    view = finder.findRequiredView(source, R.id.mBtnMeasure, "field 'mBtnMeasure' and method 'onClick'");
    target.mBtnMeasure = finder.castView(view, R.id.mBtnMeasure, "field 'mBtnMeasure'");
    // As with mReturn, a debouncing listener makes taps that arrive in quick succession call
    // onClick once. This avoids sending several measure requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields but leaves both click listeners in place on their views.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mWeightBefore = null;
    target.mHeightefore = null;
    target.mBmi = null;
    target.mBtnMeasure = null;
  }
}
