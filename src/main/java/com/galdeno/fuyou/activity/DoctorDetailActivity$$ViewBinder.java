/*
 * Wires the doctor detail layout to DoctorDetailActivity. Each view is looked up by resource id in
 * the source, cast, and stored in the target field of the same name. The return, verify and
 * send-message views also get a click listener that passes the click to target.onClick. unbind
 * clears the same eleven fields that bind fills. DoctorDetailActivity runs bind through
 * ButterKnife.bind(this) after setContentView, so the layout's views already exist when they are
 * looked up.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.NestedGridview;

public class DoctorDetailActivity$$ViewBinder<T extends DoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each findRequiredView it holds the view that the
    // next castView and any setOnClickListener act on.
    View view;
    // The description string names the field and the click method. It is used in the error raised
    // when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled. A quick double tap on return therefore calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mDocAvatarDetail, "field 'mDocAvatarDetail'");
    target.mDocAvatarDetail = finder.castView(view, R.id.mDocAvatarDetail, "field 'mDocAvatarDetail'");
    view = finder.findRequiredView(source, R.id.mNameTake, "field 'mNameTake'");
    target.mNameTake = finder.castView(view, R.id.mNameTake, "field 'mNameTake'");
    view = finder.findRequiredView(source, R.id.mDepartHospital, "field 'mDepartHospital'");
    target.mDepartHospital = finder.castView(view, R.id.mDepartHospital, "field 'mDepartHospital'");
    view = finder.findRequiredView(source, R.id.mFans, "field 'mFans'");
    target.mFans = finder.castView(view, R.id.mFans, "field 'mFans'");
    // The verify view is bound to both its field and onClick, in the same way as mReturn.
    view = finder.findRequiredView(source, R.id.mVerify, "field 'mVerify' and method 'onClick'");
    target.mVerify = finder.castView(view, R.id.mVerify, "field 'mVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Send message follows the same pattern: store the field, then forward clicks to the shared
    // onClick.
    view = finder.findRequiredView(source, R.id.mSendMsg, "field 'mSendMsg' and method 'onClick'");
    target.mSendMsg = finder.castView(view, R.id.mSendMsg, "field 'mSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSkill, "field 'mSkill'");
    target.mSkill = finder.castView(view, R.id.mSkill, "field 'mSkill'");
    view = finder.findRequiredView(source, R.id.mCureTime, "field 'mCureTime'");
    target.mCureTime = finder.castView(view, R.id.mCureTime, "field 'mCureTime'");
    view = finder.findRequiredView(source, R.id.mIntroduce, "field 'mIntroduce'");
    target.mIntroduce = finder.castView(view, R.id.mIntroduce, "field 'mIntroduce'");
  }

  /**
   * Nulling the fields stops the activity from holding its views once they are released. unbind
   * clears exactly the eleven fields assigned in bind.
   */
  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mDocAvatarDetail = null;
    target.mNameTake = null;
    target.mDepartHospital = null;
    target.mFans = null;
    target.mVerify = null;
    target.mSendMsg = null;
    target.mSkill = null;
    target.mCureTime = null;
    target.mIntroduce = null;
  }
}
