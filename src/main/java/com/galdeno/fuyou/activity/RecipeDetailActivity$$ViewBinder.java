/*
 * Binds the three views of RecipeDetailActivity's layout to its fields and wires clicks on mReturn
 * to the no-argument onClick(). unbind clears the same fields.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class RecipeDetailActivity$$ViewBinder<T extends RecipeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no parameters.
        target.onClick();
      }
    });
    // mTitle only fills its field and gets no click listener.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mWebRecipeDetail, "field 'mWebRecipeDetail'");
    target.mWebRecipeDetail = finder.castView(view, R.id.mWebRecipeDetail, "field 'mWebRecipeDetail'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mWebRecipeDetail = null;
  }
}
