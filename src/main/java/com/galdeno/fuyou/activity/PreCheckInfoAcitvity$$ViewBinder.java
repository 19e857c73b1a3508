/*
 * Generated ButterKnife binder for PreCheckInfoAcitvity. It looks up five views by id and casts
 * them into the activity's fields. It also wires the back view to the activity's no-argument
 * onClick. unbind nulls those five fields.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.NestedListview;

public class PreCheckInfoAcitvity$$ViewBinder<T extends PreCheckInfoAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // Calls the no-argument onClick, matching the activity's @OnClick method that takes no view;
    // the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_check_item_result, "field 'lvCheckItemResult'");
    target.lvCheckItemResult = finder.castView(view, R.id.lv_check_item_result, "field 'lvCheckItemResult'");
    view = finder.findRequiredView(source, R.id.mCheckReport, "field 'mCheckReport'");
    target.mCheckReport = finder.castView(view, R.id.mCheckReport, "field 'mCheckReport'");
    view = finder.findRequiredView(source, R.id.mDoctorAdvice, "field 'mDoctorAdvice'");
    target.mDoctorAdvice = finder.castView(view, R.id.mDoctorAdvice, "field 'mDoctorAdvice'");
  }

  /**
   * Only clears the field references; the listener on mReturn stays attached.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.lvCheckItemResult = null;
    target.mCheckReport = null;
    target.mDoctorAdvice = null;
  }
}
