/*
 * Binds the oxygen history screen's views into a RecordOxyActivity and routes taps on the return
 * and title views to its onClick. bind finds each view by id in source, casts it into the matching
 * field, and gives the two tappable views a listener that calls the target back. unbind nulls
 * every field that bind set.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class RecordOxyActivity$$ViewBinder<T extends RecordOxyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    // Here mTitle, not a describe view, is the second view wired to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
    target.mSpinnerWeek = finder.castView(view, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
    view = finder.findRequiredView(source, R.id.mSpinnerDay, "field 'mSpinnerDay'");
    target.mSpinnerDay = finder.castView(view, R.id.mSpinnerDay, "field 'mSpinnerDay'");
    view = finder.findRequiredView(source, R.id.aChart_oxy_history, "field 'aChart_oxy_history'");
    target.aChart_oxy_history = finder.castView(view, R.id.aChart_oxy_history, "field 'aChart_oxy_history'");
  }

  /**
   * Clears every view reference assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mSpinnerWeek = null;
    target.mSpinnerDay = null;
    target.aChart_oxy_history = null;
  }
}
