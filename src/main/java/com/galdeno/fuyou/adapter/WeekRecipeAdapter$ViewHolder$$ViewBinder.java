/*
 * Binds the nine views of one week-recipe row to a WeekRecipeAdapter.ViewHolder and releases them
 * again. bind looks up each id in the source view and stores it in the matching holder field.
 * unbind nulls the same fields, so the holder stops referencing the views.
 */
package com.galdeno.fuyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeno.fuyou.R;

public class WeekRecipeAdapter$ViewHolder$$ViewBinder<T extends WeekRecipeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched with findRequiredView, which fails with the quoted field description if the
   * layout lacks that id. castView then casts the view to the field's declared type. The views
   * come in three groups, in the order top, left, right.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mDrawTop, "field 'mDrawTop'");
    target.mDrawTop = finder.castView(view, R.id.mDrawTop, "field 'mDrawTop'");
    view = finder.findRequiredView(source, R.id.mTvTop, "field 'mTvTop'");
    target.mTvTop = finder.castView(view, R.id.mTvTop, "field 'mTvTop'");
    view = finder.findRequiredView(source, R.id.mRecipeTop, "field 'mRecipeTop'");
    target.mRecipeTop = finder.castView(view, R.id.mRecipeTop, "field 'mRecipeTop'");
    view = finder.findRequiredView(source, R.id.mDrawLeft, "field 'mDrawLeft'");
    target.mDrawLeft = finder.castView(view, R.id.mDrawLeft, "field 'mDrawLeft'");
    view = finder.findRequiredView(source, R.id.mTvLeft, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.mTvLeft, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.mRecipeLeft, "field 'mRecipeLeft'");
    target.mRecipeLeft = finder.castView(view, R.id.mRecipeLeft, "field 'mRecipeLeft'");
    view = finder.findRequiredView(source, R.id.mDrawRight, "field 'mDrawRight'");
    target.mDrawRight = finder.castView(view, R.id.mDrawRight, "field 'mDrawRight'");
    view = finder.findRequiredView(source, R.id.mTvRight, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.mTvRight, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.mRecipeRight, "field 'mRecipeRight'");
    target.mRecipeRight = finder.castView(view, R.id.mRecipeRight, "field 'mRecipeRight'");
  }

  /**
   * Clears exactly the fields that bind set, so a holder reused after unbind must be bound again
   * before use.
   */
  @Override public void unbind(T target) {
    target.mDrawTop = null;
    target.mTvTop = null;
    target.mRecipeTop = null;
    target.mDrawLeft = null;
    target.mTvLeft = null;
    target.mRecipeLeft = null;
    target.mDrawRight = null;
    target.mTvRight = null;
    target.mRecipeRight = null;
  }
}
