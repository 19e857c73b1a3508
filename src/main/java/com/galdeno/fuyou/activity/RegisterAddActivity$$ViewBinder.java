/*
 * Connects the RegisterAddActivity fields to the views in its layout and sends clicks back to the
 * activity. bind looks up each view by resource id, casts it to the field's type and stores it on
 * the target. Four of those views also get a click listener that forwards to target.onClick.
 * unbind clears the same twelve fields so the activity stops holding references to its views.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class RegisterAddActivity$$ViewBinder<T extends RegisterAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each result is cast and stored before the next lookup
    // overwrites it, and a click listener is attached while that view is still current.
    View view;
    // The quoted text names the field (and method) in the error that findRequiredView raises when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.mTvDate, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.mTvDate, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.mCalendarPick, "field 'mCalendarPick' and method 'onClick'");
    target.mCalendarPick = finder.castView(view, R.id.mCalendarPick, "field 'mCalendarPick'");
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // gives one onClick. All four listeners share the target's single onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mNickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.mNickName, "field 'mNickName'");
    // The id mTvNickName is bound to the EditText field mEtNicknama, which the activity reads as
    // the nickname on submit.
    view = finder.findRequiredView(source, R.id.mTvNickName, "field 'mEtNicknama'");
    target.mEtNicknama = finder.castView(view, R.id.mTvNickName, "field 'mEtNicknama'");
    view = finder.findRequiredView(source, R.id.mTvRelation, "field 'mTvRelation'");
    target.mTvRelation = finder.castView(view, R.id.mTvRelation, "field 'mTvRelation'");
    view = finder.findRequiredView(source, R.id.mRelation, "field 'mRelation' and method 'onClick'");
    target.mRelation = finder.castView(view, R.id.mRelation, "field 'mRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvBirthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.mTvBirthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.mBirthday, "field 'mBirthday' and method 'onClick'");
    target.mBirthday = finder.castView(view, R.id.mBirthday, "field 'mBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its two buttons get no click listener here; the activity registers its
    // own checked-change listener after binding.
    view = finder.findRequiredView(source, R.id.mRadio, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.mRadio, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.rb_dad, "field 'rbDad'");
    target.rbDad = finder.castView(view, R.id.rb_dad, "field 'rbDad'");
    view = finder.findRequiredView(source, R.id.rb_mom, "field 'rbMom'");
    target.rbMom = finder.castView(view, R.id.rb_mom, "field 'rbMom'");
  }

  @Override
  public void unbind(T target) {
    target.mTvDate = null;
    target.mCalendarPick = null;
    target.mNickName = null;
    target.mEtNicknama = null;
    target.mTvRelation = null;
    target.mRelation = null;
    target.mTvBirthday = null;
    target.mBirthday = null;
    target.mBtnSubmit = null;
    target.mRadioGroup = null;
    target.rbDad = null;
    target.rbMom = null;
  }
}
