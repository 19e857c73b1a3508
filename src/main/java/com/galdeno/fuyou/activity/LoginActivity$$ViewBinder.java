/*
 * Connects LoginActivity's six annotated view fields to the inflated layout and sends clicks on
 * four of them to its single onClick handler. bind must run after the layout has been set, because
 * every lookup is required. unbind only clears the fields, so the click listeners stay attached to
 * the views.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each view is looked up by id in source and then cast to the field's declared type. The
	 * quoted text is the description reported when a required view is missing or has the wrong
	 * type.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.mEditInputPhone, "field 'mEditInputPhone'");
		target.mEditInputPhone = finder.castView(view, R.id.mEditInputPhone, "field 'mEditInputPhone'");
		view = finder.findRequiredView(source, R.id.mEditInputPwd, "field 'mEditInputPwd'");
		target.mEditInputPwd = finder.castView(view, R.id.mEditInputPwd, "field 'mEditInputPwd'");
		view = finder.findRequiredView(source, R.id.mForgetPwd, "field 'mForgetPwd' and method 'onClick'");
		target.mForgetPwd = finder.castView(view, R.id.mForgetPwd, "field 'mForgetPwd'");
		// A debouncing listener drops clicks that follow one another in rapid succession, so one
		// tap cannot start the same action twice. All four listeners pass the clicked view on, so
		// onClick can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.mRegister, "field 'mRegister' and method 'onClick'");
		target.mRegister = finder.castView(view, R.id.mRegister, "field 'mRegister'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.mBtnLogin, "field 'mBtnLogin' and method 'onClick'");
		target.mBtnLogin = finder.castView(view, R.id.mBtnLogin, "field 'mBtnLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.mWELogin, "field 'mWELogin' and method 'onClick'");
		target.mWELogin = finder.castView(view, R.id.mWELogin, "field 'mWELogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls every bound field, so the target no longer holds the views after unbinding.
	 */
	@Override public void unbind(T target) {
		target.mEditInputPhone = null;
		target.mEditInputPwd = null;
		target.mForgetPwd = null;
		target.mRegister = null;
		target.mBtnLogin = null;
		target.mWELogin = null;
	}
}
