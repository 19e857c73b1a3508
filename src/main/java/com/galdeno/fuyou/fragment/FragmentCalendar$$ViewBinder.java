/*
 * Connects a FragmentCalendar to the views of its inflated layout and later disconnects them. bind
 * finds each view by resource id inside the given source, casts it to the field's type and stores
 * it on the target. unbind clears the same seven fields. The fragment's ButterKnife.bind and
 * ButterKnife.unbind calls drive these two methods.
 */
package com.galdeno.fuyou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class FragmentCalendar$$ViewBinder<T extends com.galdeno.fuyou.fragment.FragmentCalendar> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if an id is absent, so every id
   * here must exist in the layout the fragment inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mPreCheck, "field 'mPreCheck' and method 'onClick'");
    target.mPreCheck = finder.castView(view, R.id.mPreCheck, "field 'mPreCheck'");
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mDoctor, "field 'mDoctor'");
    target.mDoctor = finder.castView(view, R.id.mDoctor, "field 'mDoctor'");
    view = finder.findRequiredView(source, R.id.mDueDate, "field 'mDueDate'");
    target.mDueDate = finder.castView(view, R.id.mDueDate, "field 'mDueDate'");
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    target.mTvWhichWeek = finder.castView(view, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Nulling the fields lets the fragment's network callbacks detect a destroyed view by checking
   * progressBar for null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPreCheck = null;
    target.mDoctor = null;
    target.mDueDate = null;
    target.mGridView = null;
    target.mTvWhichWeek = null;
    target.progressBar = null;
  }
}
