/*
 * Binds the views of PregnantEduActivity's layout to its fields and sends clicks on the return and
 * title views to its onClick(View). bind looks up each id as a required view and casts it to the
 * field's type. unbind clears the same six fields so the activity stops holding the views.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class PregnantEduActivity$$ViewBinder<T extends PregnantEduActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // mReturn and mTitle both forward to the same onClick(View), which tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle' and method 'onClick'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mWebPreEdu, "field 'mWebPreEdu'");
    target.mWebPreEdu = finder.castView(view, R.id.mWebPreEdu, "field 'mWebPreEdu'");
    // The layout id mPreGallery fills the field mGallery, so the error text names the field rather
    // than the id.
    view = finder.findRequiredView(source, R.id.mPreGallery, "field 'mGallery'");
    target.mGallery = finder.castView(view, R.id.mPreGallery, "field 'mGallery'");
    view = finder.findRequiredView(source, R.id.mPreTitle, "field 'mPreTitle'");
    target.mPreTitle = finder.castView(view, R.id.mPreTitle, "field 'mPreTitle'");
    view = finder.findRequiredView(source, R.id.mBackToday, "field 'mBackToday'");
    target.mBackToday = finder.castView(view, R.id.mBackToday, "field 'mBackToday'");
  }

  /**
   * Must clear exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mWebPreEdu = null;
    target.mGallery = null;
    target.mPreTitle = null;
    target.mBackToday = null;
  }
}
