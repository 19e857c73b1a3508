/*
 * Connects the five views of a FeedbackActivity to its fields. mReturn and mBtnSubmit each get a
 * debounced listener that forwards to target.onClick, while mTitle, mDescribe and mFeedback are
 * only assigned. unbind nulls all five fields. Every lookup is required, so a layout missing any
 * of these ids makes bind fail.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused, so this listener is attached before the next lookup replaces
    // it.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mDescribe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.mDescribe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.mFeedback, "field 'mFeedback'");
    target.mFeedback = finder.castView(view, R.id.mFeedback, "field 'mFeedback'");
    // Debouncing keeps a rapid double tap on submit from calling onClick twice in a row.
    view = finder.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mDescribe = null;
    target.mFeedback = null;
    target.mBtnSubmit = null;
  }
}
