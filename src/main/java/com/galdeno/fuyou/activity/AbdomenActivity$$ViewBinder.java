/*
 * Wires the abdomen screen's layout views into the activity's fields and sends taps on three of
 * them to its onClick. bind looks up each view by id in the source. It requires the view to exist,
 * casts it to the field's type and assigns it. For the return, send and history views it also
 * attaches a debouncing listener that passes the tapped view on. unbind clears the same eleven
 * fields so the activity no longer holds the views.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeno.fuyou.R;

public class AbdomenActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.AbdomenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent
    // from the layout, so a renamed id breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // The listener must be attached here, before view is reassigned to the next lookup, or it
    // would land on the wrong widget.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The tapped view is passed through so the activity's single onClick can switch on its
          // id to tell return, send and history apart.
          target.onClick(p0);
        }
      });
    // Fields without a click handler are only looked up and cast, with no listener.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mCircleFuwei, "field 'mCircleFuwei'");
    target.mCircleFuwei = finder.castView(view, R.id.mCircleFuwei, "field 'mCircleFuwei'");
    view = finder.findRequiredView(source, R.id.mCircleGh, "field 'mCircleGh'");
    target.mCircleGh = finder.castView(view, R.id.mCircleGh, "field 'mCircleGh'");
    view = finder.findRequiredView(source, R.id.tv_task_deatil, "field 'tvTaskDeatil'");
    target.tvTaskDeatil = finder.castView(view, R.id.tv_task_deatil, "field 'tvTaskDeatil'");
    view = finder.findRequiredView(source, R.id.mSendDoc, "field 'mSendDoc' and method 'onClick'");
    target.mSendDoc = finder.castView(view, R.id.mSendDoc, "field 'mSendDoc'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mDescribe, "field 'mDescribe' and method 'onClick'");
    target.mDescribe = finder.castView(view, R.id.mDescribe, "field 'mDescribe'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mResulAbdomen, "field 'mResulAbdomen'");
    target.mResulAbdomen = finder.castView(view, R.id.mResulAbdomen, "field 'mResulAbdomen'");
    view = finder.findRequiredView(source, R.id.mResulGonggao, "field 'mResulGonggao'");
    target.mResulGonggao = finder.castView(view, R.id.mResulGonggao, "field 'mResulGonggao'");
    view = finder.findRequiredView(source, R.id.mReportAdbomen, "field 'mReportAdbomen'");
    target.mReportAdbomen = finder.castView(view, R.id.mReportAdbomen, "field 'mReportAdbomen'");
    view = finder.findRequiredView(source, R.id.mCurrentTime, "field 'mCurrentTime'");
    target.mCurrentTime = finder.castView(view, R.id.mCurrentTime, "field 'mCurrentTime'");
  }

  /**
   * Nulls every field bound above; listeners stay on the views themselves, which are released
   * along with the activity's layout.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mCircleFuwei = null;
    target.mCircleGh = null;
    target.tvTaskDeatil = null;
    target.mSendDoc = null;
    target.mDescribe = null;
    target.mResulAbdomen = null;
    target.mResulGonggao = null;
    target.mReportAdbomen = null;
    target.mCurrentTime = null;
  }
}
