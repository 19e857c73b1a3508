/*
 * Wires BloodPressureActivity's annotated fields to views in its layout and routes clicks on four
 * of them (return, history, measure and send) to the activity's single onClick handler. bind looks
 * up each view by resource id through the Finder, casts it to the field's type and stores it on
 * the target. unbind sets the same eleven fields back to null. The activity's onCreate calls
 * ButterKnife.bind right after setContentView, so the ids can be found when bind runs.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class BloodPressureActivity$$ViewBinder<T extends BloodPressureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. findRequiredView throws if an id is absent,
   * and the quoted text only names the field and method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener drops clicks that follow each other too closely, even on different
    // guarded views, then forwards to the shared onClick, which tells the views apart by id.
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
    view = finder.findRequiredView(source, R.id.mBtnMeasure, "field 'mBtnMeasure' and method 'onClick'");
    target.mBtnMeasure = finder.castView(view, R.id.mBtnMeasure, "field 'mBtnMeasure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three dials and the text fields below take no clicks, so they are only looked up and
    // cast.
    view = finder.findRequiredView(source, R.id.mCircleHighPre, "field 'mCircleHighPre'");
    target.mCircleHighPre = finder.castView(view, R.id.mCircleHighPre, "field 'mCircleHighPre'");
    view = finder.findRequiredView(source, R.id.mCircleLowPre, "field 'mCircleLowPre'");
    target.mCircleLowPre = finder.castView(view, R.id.mCircleLowPre, "field 'mCircleLowPre'");
    view = finder.findRequiredView(source, R.id.mCircleRates, "field 'mCircleRates'");
    target.mCircleRates = finder.castView(view, R.id.mCircleRates, "field 'mCircleRates'");
    view = finder.findRequiredView(source, R.id.mSendDoc, "field 'mSendDoc' and method 'onClick'");
    target.mSendDoc = finder.castView(view, R.id.mSendDoc, "field 'mSendDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id and the field name differ here; the quoted field name is what an error
    // reports.
    view = finder.findRequiredView(source, R.id.tv_task_deatil, "field 'tvTaskDeatil'");
    target.tvTaskDeatil = finder.castView(view, R.id.tv_task_deatil, "field 'tvTaskDeatil'");
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mReportBLpressure, "field 'mReportBLpressure'");
    target.mReportBLpressure = finder.castView(view, R.id.mReportBLpressure, "field 'mReportBLpressure'");
    view = finder.findRequiredView(source, R.id.mCurrentTime, "field 'mCurrentTime'");
    target.mCurrentTime = finder.castView(view, R.id.mCurrentTime, "field 'mCurrentTime'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mDescribe = null;
    target.mBtnMeasure = null;
    target.mCircleHighPre = null;
    target.mCircleLowPre = null;
    target.mCircleRates = null;
    target.mSendDoc = null;
    target.tvTaskDeatil = null;
    target.mTitle = null;
    target.mReportBLpressure = null;
    target.mCurrentTime = null;
  }
}
