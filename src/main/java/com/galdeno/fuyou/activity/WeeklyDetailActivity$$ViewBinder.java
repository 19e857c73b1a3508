/*
 * Binds a WeeklyDetailActivity's eleven view fields from source and routes taps on mReturn to the
 * activity's no-argument onClick. bind looks up each required view, casts it into the matching
 * field and attaches the click handler. unbind clears the same eleven fields so the activity no
 * longer holds its views.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.NestedListview;

public class WeeklyDetailActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.WeeklyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if an id is absent from source, so every id
   * listed here must exist in the layout. The single local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap on
    // mReturn reaches onClick, and thus finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    target.mTvWhichWeek = finder.castView(view, R.id.mTvWhichWeek, "field 'mTvWhichWeek'");
    view = finder.findRequiredView(source, R.id.mDueDate, "field 'mDueDate'");
    target.mDueDate = finder.castView(view, R.id.mDueDate, "field 'mDueDate'");
    view = finder.findRequiredView(source, R.id.mTips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.mTips, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.rel_tip, "field 'relTip'");
    target.relTip = finder.castView(view, R.id.rel_tip, "field 'relTip'");
    view = finder.findRequiredView(source, R.id.lv_check_item, "field 'mLvCheckItem'");
    target.mLvCheckItem = finder.castView(view, R.id.lv_check_item, "field 'mLvCheckItem'");
    // Field names and layout ids differ here: mRelCheckFirst comes from rel_check_B_chao and
    // mCheckWhich from item_name. Renaming either side must keep these pairs in step with the
    // activity's @Bind annotations.
    view = finder.findRequiredView(source, R.id.rel_check_B_chao, "field 'mRelCheckFirst'");
    target.mRelCheckFirst = finder.castView(view, R.id.rel_check_B_chao, "field 'mRelCheckFirst'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'mCheckWhich'");
    target.mCheckWhich = finder.castView(view, R.id.item_name, "field 'mCheckWhich'");
    view = finder.findRequiredView(source, R.id.rel_week_attention, "field 'relWeekAttention'");
    target.relWeekAttention = finder.castView(view, R.id.rel_week_attention, "field 'relWeekAttention'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention'");
    target.mTvAttention = finder.castView(view, R.id.tv_attention, "field 'mTvAttention'");
  }

  /**
   * Sets every field that bind filled back to null; the click listener attached to mReturn stays
   * on its view.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mTvWhichWeek = null;
    target.mDueDate = null;
    target.mTips = null;
    target.relTip = null;
    target.mLvCheckItem = null;
    target.mRelCheckFirst = null;
    target.mCheckWhich = null;
    target.relWeekAttention = null;
    target.mTvAttention = null;
  }
}
