/*
 * Binds the RegisterActivity layout's views to its fields and sends three of them to the
 * activity's single click handler. bind looks up each id in the source, casts the view to the
 * field type and assigns it. The login-now, submit and protocol views each get a
 * DebouncingOnClickListener that passes the clicked view to onClick(View), which tells them apart
 * by id. unbind nulls all eight fields again.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.EditTextWithImage;

public class RegisterActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mEditInputPhone, "field 'mEditInputPhone'");
    target.mEditInputPhone = finder.castView(view, R.id.mEditInputPhone, "field 'mEditInputPhone'");
    view = finder.findRequiredView(source, R.id.mEditInputValid, "field 'mEditInputValid'");
    target.mEditInputValid = finder.castView(view, R.id.mEditInputValid, "field 'mEditInputValid'");
    view = finder.findRequiredView(source, R.id.mEditInputPwd, "field 'mEditInputPwd'");
    target.mEditInputPwd = finder.castView(view, R.id.mEditInputPwd, "field 'mEditInputPwd'");
    // Each of the three listeners passes p0, the clicked view itself, so the shared onClick can
    // switch on its id.
    view = finder.findRequiredView(source, R.id.mTvLoginNow, "field 'mTvLoginNow' and method 'onClick'");
    target.mTvLoginNow = finder.castView(view, R.id.mTvLoginNow, "field 'mTvLoginNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvProtocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = finder.castView(view, R.id.mTvProtocol, "field 'mTvProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The layout id is mCheckBoxProtocol but the field is mCheckBox. The description string uses
    // the field name, so an error for a missing id names mCheckBox.
    view = finder.findRequiredView(source, R.id.mCheckBoxProtocol, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.mCheckBoxProtocol, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
  }

  /**
   * Nulls every field bind assigned so the activity stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mEditInputPhone = null;
    target.mEditInputValid = null;
    target.mEditInputPwd = null;
    target.mTvLoginNow = null;
    target.mBtnSubmit = null;
    target.mTvProtocol = null;
    target.mCheckBox = null;
    target.mTitle = null;
  }
}
