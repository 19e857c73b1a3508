/*
 * Generated ButterKnife binder that connects PersonCheckResultActivity's eleven view fields to its
 * inflated layout and routes taps to it. bind looks up each view by id and casts it to the field's
 * type. Three of the views (mReturn, mCaptureUpload, mUpdatePic) also get a click listener that
 * forwards to the activity's onClick(View). unbind only clears the fields again.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;

public class PersonCheckResultActivity$$ViewBinder<T extends PersonCheckResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity's content view is set, because each lookup searches the source for
   * its id; the activity does this through ButterKnife.bind in onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the exception ButterKnife throws when the id is
    // absent from the layout, so a missing view fails at bind time instead of as a later null
    // field.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener swallows a repeat tap that arrives before the first one is
    // handled, so the activity's onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    target.mTvWhichWeek = finder.castView(view, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    view = finder.findRequiredView(source, R.id.mDueDate, "field 'mDueDate'");
    target.mDueDate = finder.castView(view, R.id.mDueDate, "field 'mDueDate'");
    view = finder.findRequiredView(source, R.id.mPreUpPic, "field 'mPreUpPic'");
    target.mPreUpPic = finder.castView(view, R.id.mPreUpPic, "field 'mPreUpPic'");
    view = finder.findRequiredView(source, R.id.linear_capture, "field 'linearCapture'");
    target.linearCapture = finder.castView(view, R.id.linear_capture, "field 'linearCapture'");
    view = finder.findRequiredView(source, R.id.linear_display, "field 'linearDisplay'");
    target.linearDisplay = finder.castView(view, R.id.linear_display, "field 'linearDisplay'");
    view = finder.findRequiredView(source, R.id.mCaptureUpload, "field 'mCaptureUpload' and method 'onClick'");
    target.mCaptureUpload = finder.castView(view, R.id.mCaptureUpload, "field 'mCaptureUpload'");
    // Shares the activity's single onClick, which tells this view apart from the others by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvCheckResult, "field 'mTvCheckResult'");
    target.mTvCheckResult = finder.castView(view, R.id.mTvCheckResult, "field 'mTvCheckResult'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    // Same forwarding as mCaptureUpload: both paths open the photo chooser dialog.
    view = finder.findRequiredView(source, R.id.mUpdatePic, "field 'mUpdatePic' and method 'onClick'");
    target.mUpdatePic = finder.castView(view, R.id.mUpdatePic, "field 'mUpdatePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mTvWhichWeek = null;
    target.mDueDate = null;
    target.mPreUpPic = null;
    target.linearCapture = null;
    target.linearDisplay = null;
    target.mCaptureUpload = null;
    target.mTvCheckResult = null;
    target.itemName = null;
    target.mUpdatePic = null;
  }
}
