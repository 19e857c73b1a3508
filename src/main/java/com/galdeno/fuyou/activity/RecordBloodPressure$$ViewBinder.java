/*
 * Binds the blood pressure history screen's views into a RecordBloodPressure activity and routes
 * taps on the return and describe views to its onClick. bind looks up each view by id in source,
 * casts it into the matching field, and gives the two tappable views a listener that calls back
 * into the target. unbind clears every field that bind set.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class RecordBloodPressure$$ViewBinder<T extends RecordBloodPressure> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid double
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitle only gets its field set here; it has no click listener.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mDescribe, "field 'mDescribe' and method 'onClick'");
    target.mDescribe = finder.castView(view, R.id.mDescribe, "field 'mDescribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
    target.mSpinnerWeek = finder.castView(view, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
    view = finder.findRequiredView(source, R.id.mSpinnerDay, "field 'mSpinnerDay'");
    target.mSpinnerDay = finder.castView(view, R.id.mSpinnerDay, "field 'mSpinnerDay'");
    view = finder.findRequiredView(source, R.id.aChart_pressure_history, "field 'aChartPressureHistory'");
    target.aChartPressureHistory = finder.castView(view, R.id.aChart_pressure_history, "field 'aChartPressureHistory'");
  }

  /**
   * Nulling the fields drops the target's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mDescribe = null;
    target.mSpinnerWeek = null;
    target.mSpinnerDay = null;
    target.aChartPressureHistory = null;
  }
}
