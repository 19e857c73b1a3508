/*
 * Connects the eight views of a ForgetPwdActivity to its fields. mSendCode, mBtnSubmit and mReturn
 * each get a debounced listener that forwards to target.onClick, and the text inputs and title are
 * only assigned. unbind sets all eight fields back to null. All lookups are required, so a layout
 * without any one of these ids makes bind fail.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The inputs are bound first; their order does not matter because no listener depends on
    // another field.
    view = finder.findRequiredView(source, R.id.mEtPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEtPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mEtValid, "field 'mEtValid'");
    target.mEtValid = finder.castView(view, R.id.mEtValid, "field 'mEtValid'");
    // The listener is attached right after the cast because the shared view variable is
    // overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.mSendCode, "field 'mSendCode' and method 'onClick'");
    target.mSendCode = finder.castView(view, R.id.mSendCode, "field 'mSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mEtNewPwd, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.mEtNewPwd, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.mEtNewPwdEnter, "field 'mEtNewPwdEnter'");
    target.mEtNewPwdEnter = finder.castView(view, R.id.mEtNewPwdEnter, "field 'mEtNewPwdEnter'");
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
    // mReturn also forwards to onClick, where its id closes the screen.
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
  }

  /**
   * Nulls every field bind set, including the three clickable views.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtValid = null;
    target.mSendCode = null;
    target.mEtNewPwd = null;
    target.mEtNewPwdEnter = null;
    target.mBtnSubmit = null;
    target.mReturn = null;
    target.mTitle = null;
  }
}
