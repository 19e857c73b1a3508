/*
 * Looks up each view the settings screen needs in the inflated layout, stores it in the matching
 * field of the activity, and sends clicks on six of them to the activity's single onClick(View)
 * handler. bind must run before any of these fields is read. unbind clears the same nine fields
 * afterwards so the activity no longer holds the views.
 */
package com.galdeno.fuyou.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class SetupActivity$$ViewBinder<T extends SetupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if an id is missing from the layout, and
   * castView converts the found view to the field's declared type. A layout change that drops or
   * retypes one of these views therefore breaks binding as soon as the screen opens.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // Each listener passes the clicked view through, so onClick can tell the views apart by id.
    // The debouncing base class drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mDescribe, "field 'mDescribe' and method 'onClick'");
    target.mDescribe = finder.castView(view, R.id.mDescribe, "field 'mDescribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mPhone, "field 'mPhone' and method 'onClick'");
    target.mPhone = finder.castView(view, R.id.mPhone, "field 'mPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRelAccount, "field 'mRelAccount' and method 'onClick'");
    target.mRelAccount = finder.castView(view, R.id.mRelAccount, "field 'mRelAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRelAlterPwd, "field 'mRelAlterPwd' and method 'onClick'");
    target.mRelAlterPwd = finder.castView(view, R.id.mRelAlterPwd, "field 'mRelAlterPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRelTips, "field 'mRelTips' and method 'onClick'");
    target.mRelTips = finder.castView(view, R.id.mRelTips, "field 'mRelTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRelShare, "field 'mRelShare' and method 'onClick'");
    target.mRelShare = finder.castView(view, R.id.mRelShare, "field 'mRelShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch only gets a field here; the activity attaches its checked-change listener itself.
    view = finder.findRequiredView(source, R.id.mWeChat, "field 'mWeChat'");
    target.mWeChat = finder.castView(view, R.id.mWeChat, "field 'mWeChat'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mReturn = null;
    target.mTitle = null;
    target.mDescribe = null;
    target.mPhone = null;
    target.mRelAccount = null;
    target.mRelAlterPwd = null;
    target.mRelTips = null;
    target.mRelShare = null;
    target.mWeChat = null;
  }
}
