/*
 * Wires a RecordWeightActivity's views into its fields and clears them again. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * also gives the return view a click listener that calls the target's onClick. unbind undoes the
 * field assignments bind made.
 */
package com.galdeno.fuyou.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class RecordWeightActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.RecordWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // field and method so that the failure points at them.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap on return calls finish only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mDescribe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.mDescribe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
    target.mSpinnerWeek = finder.castView(view, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
    view = finder.findRequiredView(source, R.id.mSpinnerDay, "field 'mSpinnerDay'");
    target.mSpinnerDay = finder.castView(view, R.id.mSpinnerDay, "field 'mSpinnerDay'");
    // The chart container is cast to LinearLayout here, so the view with this id in the layout
    // must be of that type or the cast fails.
    view = finder.findRequiredView(source, R.id.aChart_weight_history, "field 'aChartWeightHistory'");
    target.aChartWeightHistory = finder.castView(view, R.id.aChart_weight_history, "field 'aChartWeightHistory'");
  }

  /**
   * Nulls the same six fields bind set, so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mDescribe = null;
    target.mSpinnerWeek = null;
    target.mSpinnerDay = null;
    target.aChartWeightHistory = null;
  }
}
