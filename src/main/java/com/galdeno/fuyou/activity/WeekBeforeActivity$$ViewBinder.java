/*
 * Binds the six views of the weekly checkup screen to the activity's fields and connects a click
 * on the back view to the activity's no-argument onClick; unbind clears the same six fields.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class WeekBeforeActivity$$ViewBinder<T extends WeekBeforeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so every view listed
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no arguments.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mDoctor, "field 'mDoctor'");
    target.mDoctor = finder.castView(view, R.id.mDoctor, "field 'mDoctor'");
    view = finder.findRequiredView(source, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    target.mTvWhichWeek = finder.castView(view, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    view = finder.findRequiredView(source, R.id.mDueDate, "field 'mDueDate'");
    target.mDueDate = finder.castView(view, R.id.mDueDate, "field 'mDueDate'");
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mDoctor = null;
    target.mTvWhichWeek = null;
    target.mDueDate = null;
    target.mGridView = null;
  }
}
