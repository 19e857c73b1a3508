/*
 * Wires the views of an inflated fragment_me layout into a FragmentMe's fields and sends clicks on
 * nine of them to the fragment's single onClick method. bind finds each id in the source through
 * the Finder and casts it into the matching field. For the clickable ids it also attaches a
 * listener that forwards the clicked view. unbind sets all thirteen fields back to null, so bind
 * must run before the fragment touches these fields, and after unbind they are null again.
 */
package com.galdeno.fuyou.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;

public class FragmentMe$$ViewBinder<T extends FragmentMe> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent from source, and
   * castView does the same when the view is not of the field's type, so a layout mismatch surfaces
   * here at bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
    // ButterKnife's debouncing listener drops a click that arrives right after another debounced
    // click until the next main-thread frame, so a quick double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mUserName and, further down, tv41 to tv43 are only found and cast; they get no click
    // listener.
    view = finder.findRequiredView(source, R.id.mUserName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.mUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.rel_self_test, "field 'mRelMyTest' and method 'onClick'");
    target.mRelMyTest = finder.castView(view, R.id.rel_self_test, "field 'mRelMyTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable row gets its own listener instance, but all of them call the same
    // target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rel_check, "field 'mRelCheck' and method 'onClick'");
    target.mRelCheck = finder.castView(view, R.id.rel_check, "field 'mRelCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_my_msg, "field 'mRelMyMsg' and method 'onClick'");
    target.mRelMyMsg = finder.castView(view, R.id.rel_my_msg, "field 'mRelMyMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv4_1, "field 'tv41'");
    target.tv41 = finder.castView(view, R.id.tv4_1, "field 'tv41'");
    view = finder.findRequiredView(source, R.id.tv4_2, "field 'tv42'");
    target.tv42 = finder.castView(view, R.id.tv4_2, "field 'tv42'");
    view = finder.findRequiredView(source, R.id.tv4_3, "field 'tv43'");
    target.tv43 = finder.castView(view, R.id.tv4_3, "field 'tv43'");
    view = finder.findRequiredView(source, R.id.rel_my_service, "field 'relMyService' and method 'onClick'");
    target.relMyService = finder.castView(view, R.id.rel_my_service, "field 'relMyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mMyDoctor, "field 'mMyDoctor' and method 'onClick'");
    target.mMyDoctor = finder.castView(view, R.id.mMyDoctor, "field 'mMyDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mMyDevice, "field 'mMyDevice' and method 'onClick'");
    target.mMyDevice = finder.castView(view, R.id.mMyDevice, "field 'mMyDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mMyFeedback, "field 'mMyFeedback' and method 'onClick'");
    target.mMyFeedback = finder.castView(view, R.id.mMyFeedback, "field 'mMyFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mMySetup, "field 'mMySetup' and method 'onClick'");
    target.mMySetup = finder.castView(view, R.id.mMySetup, "field 'mMySetup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mUserName = null;
    target.mRelMyTest = null;
    target.mRelCheck = null;
    target.mRelMyMsg = null;
    target.tv41 = null;
    target.tv42 = null;
    target.tv43 = null;
    target.relMyService = null;
    target.mMyDoctor = null;
    target.mMyDevice = null;
    target.mMyFeedback = null;
    target.mMySetup = null;
  }
}
