/*
 * Binds the activity's layout views to its fields. Each id is looked up in the source, cast to the
 * field's type and stored on the target. Four of the views (return, title, describe and upload)
 * also get a click listener that forwards to the target's single onClick. unbind clears the same
 * ten fields so the activity no longer holds the views.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.CircleWaveView;
import com.galdeno.fuyou.ui.RulerWheel;

public class EvaBodyActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.EvaBodyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. Every lookup is required, so a layout that lacks any of these ids fails
   * here with the quoted field and method description instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // The debouncing listener drops extra clicks that arrive before the current one is handled. It
    // then passes the clicked view on, so onClick can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mDescribe, "field 'mDescribe' and method 'onClick'");
    target.mDescribe = finder.castView(view, R.id.mDescribe, "field 'mDescribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are display-only and receive no listener; only their fields are
    // filled.
    view = finder.findRequiredView(source, R.id.mCircleWeight, "field 'mCircleWeight'");
    target.mCircleWeight = finder.castView(view, R.id.mCircleWeight, "field 'mCircleWeight'");
    view = finder.findRequiredView(source, R.id.mTvWeight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.mTvWeight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.mBmi, "field 'mBmi'");
    target.mBmi = finder.castView(view, R.id.mBmi, "field 'mBmi'");
    view = finder.findRequiredView(source, R.id.mTvWeightReport, "field 'mTvWeightReport'");
    target.mTvWeightReport = finder.castView(view, R.id.mTvWeightReport, "field 'mTvWeightReport'");
    view = finder.findRequiredView(source, R.id.ruler_view, "field 'rulerView'");
    target.rulerView = finder.castView(view, R.id.ruler_view, "field 'rulerView'");
    view = finder.findRequiredView(source, R.id.mUploadWeight, "field 'mUploadWeight' and method 'onClick'");
    target.mUploadWeight = finder.castView(view, R.id.mUploadWeight, "field 'mUploadWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mCurrentTime, "field 'mCurrentTime'");
    target.mCurrentTime = finder.castView(view, R.id.mCurrentTime, "field 'mCurrentTime'");
  }

  /**
   * Nulls exactly the ten fields that bind set. The click listeners are not removed and stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mDescribe = null;
    target.mCircleWeight = null;
    target.mTvWeight = null;
    target.mBmi = null;
    target.mTvWeightReport = null;
    target.rulerView = null;
    target.mUploadWeight = null;
    target.mCurrentTime = null;
  }
}
