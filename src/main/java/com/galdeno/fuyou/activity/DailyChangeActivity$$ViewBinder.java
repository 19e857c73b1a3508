/*
 * Looks up each required view of a DailyChangeActivity by id, casts it into the matching field,
 * and for mReturn and mTitle attaches a debouncing click listener that forwards to the activity's
 * onClick; unbind clears the same six fields. bind must run after the activity's layout is set,
 * since every lookup is required and fails when its view is absent.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class DailyChangeActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.DailyChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap on mReturn reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named mGallery but the layout id is mPreGallery; both the lookup and the cast
    // use that id.
    view = finder.findRequiredView(source, R.id.mPreGallery, "field 'mGallery'");
    target.mGallery = finder.castView(view, R.id.mPreGallery, "field 'mGallery'");
    view = finder.findRequiredView(source, R.id.mMamaBack, "field 'mMamaBack'");
    target.mMamaBack = finder.castView(view, R.id.mMamaBack, "field 'mMamaBack'");
    view = finder.findRequiredView(source, R.id.mMamaChange, "field 'mMamaChange'");
    target.mMamaChange = finder.castView(view, R.id.mMamaChange, "field 'mMamaChange'");
    view = finder.findRequiredView(source, R.id.mBaobaoChange, "field 'mBaobaoChange'");
    target.mBaobaoChange = finder.castView(view, R.id.mBaobaoChange, "field 'mBaobaoChange'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mGallery = null;
    target.mMamaBack = null;
    target.mMamaChange = null;
    target.mBaobaoChange = null;
  }
}
