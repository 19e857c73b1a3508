/*
 * Binds a DailyTaskActivity's views by id into its six fields, wiring only mReturn to the
 * activity's onClick through a debouncing listener; unbind sets the same fields back to null. Each
 * lookup is required, so the layout must contain all six ids before bind runs.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class DailyTaskActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.DailyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitle, percent, the progress bar and both lists get no click handling; only their fields
    // are assigned.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.mListUnfinished, "field 'mListUnfinished'");
    target.mListUnfinished = finder.castView(view, R.id.mListUnfinished, "field 'mListUnfinished'");
    view = finder.findRequiredView(source, R.id.mListComplete, "field 'mListComplete'");
    target.mListComplete = finder.castView(view, R.id.mListComplete, "field 'mListComplete'");
  }

  /**
   * Nulls the fields so the activity stops holding the views; listeners attached in bind are left
   * on the views.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.percent = null;
    target.mProgressBar = null;
    target.mListUnfinished = null;
    target.mListComplete = null;
  }
}
