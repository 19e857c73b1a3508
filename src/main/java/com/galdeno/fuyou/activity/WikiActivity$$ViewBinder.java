/*
 * Wires up WikiActivity's views. mReturn and mTitle are both bound, and clicks on either go to the
 * one onClick(View), which tells them apart by view id. mExpandWiki is bound only, and unbind
 * nulls all three fields.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

// Generated code from Butter Knife. Do not modify!
public class WikiActivity$$ViewBinder<T extends WikiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so rapid taps call onClick once.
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
    // No listener is set here; the activity itself registers child clicks through
    // setOnChildClickListener.
    view = finder.findRequiredView(source, R.id.mExpandWiki, "field 'mExpandWiki'");
    target.mExpandWiki = finder.castView(view, R.id.mExpandWiki, "field 'mExpandWiki'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mExpandWiki = null;
  }
}
