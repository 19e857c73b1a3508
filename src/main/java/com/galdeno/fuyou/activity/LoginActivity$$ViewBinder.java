package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.EditTextWithImage;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.mEditInputPhone, "field 'mEditInputPhone'");
		target.mEditInputPhone = (EditTextWithImage) finder.castView(view, R.id.mEditInputPhone, "field 'mEditInputPhone'");
		view = (View) finder.findRequiredView(source, R.id.mEditInputPwd, "field 'mEditInputPwd'");
		target.mEditInputPwd = (EditTextWithImage) finder.castView(view, R.id.mEditInputPwd, "field 'mEditInputPwd'");
		view = (View) finder.findRequiredView(source, R.id.mForgetPwd, "field 'mForgetPwd' and method 'onClick'");
		target.mForgetPwd = (TextView) finder.castView(view, R.id.mForgetPwd, "field 'mForgetPwd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.mRegister, "field 'mRegister' and method 'onClick'");
		target.mRegister = (TextView) finder.castView(view, R.id.mRegister, "field 'mRegister'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.mBtnLogin, "field 'mBtnLogin' and method 'onClick'");
		target.mBtnLogin = (Button) finder.castView(view, R.id.mBtnLogin, "field 'mBtnLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.mWELogin, "field 'mWELogin' and method 'onClick'");
		target.mWELogin = (TextView) finder.castView(view, R.id.mWELogin, "field 'mWELogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.mEditInputPhone = null;
		target.mEditInputPwd = null;
		target.mForgetPwd = null;
		target.mRegister = null;
		target.mBtnLogin = null;
		target.mWELogin = null;
	}
}
