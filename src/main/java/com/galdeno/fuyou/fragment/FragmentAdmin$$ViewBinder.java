/*
 * Connects FragmentAdmin to its inflated layout. bind finds each view by id, casts it into the
 * matching field, and gives five of them a click listener that forwards to target.onClick. unbind
 * clears the six fields again. findRequiredView throws an exception naming the field if an id is
 * missing, so the layout must contain all six ids.
 */
package com.galdeno.fuyou.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class FragmentAdmin$$ViewBinder<T extends FragmentAdmin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mEvaclute, "field 'mEvaclute' and method 'onClick'");
    target.mEvaclute = finder.castView(view, R.id.mEvaclute, "field 'mEvaclute'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after a
    // handled click, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mHealthDoc, "field 'mHealthDoc' and method 'onClick'");
    target.mHealthDoc = finder.castView(view, R.id.mHealthDoc, "field 'mHealthDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mDailyTask, "field 'mDailyTask' and method 'onClick'");
    target.mDailyTask = finder.castView(view, R.id.mDailyTask, "field 'mDailyTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLinearApplyDoc, "field 'mLinearApplyDoc' and method 'onClick'");
    target.mLinearApplyDoc = finder.castView(view, R.id.mLinearApplyDoc, "field 'mLinearApplyDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound and forwarded like the other tiles, so a click on it also reaches target.onClick.
    view = finder.findRequiredView(source, R.id.mLinearConsultDoc, "field 'mLinearConsultDoc' and method 'onClick'");
    target.mLinearConsultDoc = finder.castView(view, R.id.mLinearConsultDoc, "field 'mLinearConsultDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners stay on the views and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEvaclute = null;
    target.mHealthDoc = null;
    target.mDailyTask = null;
    target.mLinearApplyDoc = null;
    target.mLinearConsultDoc = null;
  }
}
