/*
 * Wires the person-center screen's views into the activity's fields through ButterKnife's
 * ViewBinder contract. bind looks up each id in the source with the supplied Finder and casts the
 * view into the matching field of the target. On the clickable rows and buttons it also installs a
 * debouncing listener that forwards to the target's single onClick(View), which then switches on
 * the view id. unbind clears the same fields, so bind must run after the layout is set and before
 * any field is read, and no field should be read after unbind.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;

/**
 * The type bound lets this binder serve PersonCenterActivity or a subclass of it, assigning its
 * package-visible fields directly.
 */
public class PersonCenterActivity$$ViewBinder<T extends PersonCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is missing from source, and castView throws if the view
   * is not the field's declared type. The quoted description goes into that error message, so a
   * layout missing any of these ids fails here instead of later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // All eleven listeners forward to the same target.onClick, which tells them apart by view id.
    // The debouncing base class runs doClick for the first click and ignores further clicks on any
    // debounced view until the main thread's queue re-enables it, so a fast double tap opens one
    // dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as this title get a field but no listener, which matches their
    // absence from the activity's @OnClick id list.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRelAvatar, "field 'mRelAvatar' and method 'onClick'");
    target.mRelAvatar = finder.castView(view, R.id.mRelAvatar, "field 'mRelAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mNickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.mNickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.mRelNickName, "field 'mRelNickName' and method 'onClick'");
    target.mRelNickName = finder.castView(view, R.id.mRelNickName, "field 'mRelNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mStage, "field 'mStage'");
    target.mStage = finder.castView(view, R.id.mStage, "field 'mStage'");
    view = finder.findRequiredView(source, R.id.mRelStage, "field 'mRelStage' and method 'onClick'");
    target.mRelStage = finder.castView(view, R.id.mRelStage, "field 'mRelStage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mCity, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.mCity, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.mRelCiy, "field 'mRelCiy' and method 'onClick'");
    target.mRelCiy = finder.castView(view, R.id.mRelCiy, "field 'mRelCiy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBirthday, "field 'mBirthday'");
    target.mBirthday = finder.castView(view, R.id.mBirthday, "field 'mBirthday'");
    view = finder.findRequiredView(source, R.id.mRelBirth, "field 'mRelBirth' and method 'onClick'");
    target.mRelBirth = finder.castView(view, R.id.mRelBirth, "field 'mRelBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRelAboutUs, "field 'mRelAboutUs' and method 'onClick'");
    target.mRelAboutUs = finder.castView(view, R.id.mRelAboutUs, "field 'mRelAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSysSetup, "field 'mSysSetup' and method 'onClick'");
    target.mSysSetup = finder.castView(view, R.id.mSysSetup, "field 'mSysSetup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBtnLogout, "field 'mBtnLogout' and method 'onClick'");
    target.mBtnLogout = finder.castView(view, R.id.mBtnLogout, "field 'mBtnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast target comes from the field's declared type, so the layout's mAvatar must be a
    // SimpleDraweeView or binding fails here.
    view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.mRelMailBox, "field 'mRelMailBox' and method 'onClick'");
    target.mRelMailBox = finder.castView(view, R.id.mRelMailBox, "field 'mRelMailBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRelAddr, "field 'mRelAddr' and method 'onClick'");
    target.mRelAddr = finder.castView(view, R.id.mRelAddr, "field 'mRelAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mAddr, "field 'mAddr'");
    target.mAddr = finder.castView(view, R.id.mAddr, "field 'mAddr'");
    view = finder.findRequiredView(source, R.id.mMailBox, "field 'mMailBox'");
    target.mMailBox = finder.castView(view, R.id.mMailBox, "field 'mMailBox'");
  }

  /**
   * Nulls all nineteen fields that bind assigned; any binding added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mRelAvatar = null;
    target.mNickName = null;
    target.mRelNickName = null;
    target.mStage = null;
    target.mRelStage = null;
    target.mCity = null;
    target.mRelCiy = null;
    target.mBirthday = null;
    target.mRelBirth = null;
    target.mRelAboutUs = null;
    target.mSysSetup = null;
    target.mBtnLogout = null;
    target.mAvatar = null;
    target.mRelMailBox = null;
    target.mRelAddr = null;
    target.mAddr = null;
    target.mMailBox = null;
  }
}
