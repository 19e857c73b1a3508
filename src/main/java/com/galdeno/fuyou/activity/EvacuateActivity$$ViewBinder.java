/*
 * Connects the views of an EvacuateActivity to its fields and click handler. bind looks up each
 * required view by id in source, casts it into the matching target field, and for every view
 * except mTitle attaches a debounced listener that forwards clicks to target.onClick. unbind
 * clears the same nine fields, so the activity stops holding the views. bind has to run before any
 * of these fields is read, and after unbind all nine are null.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class EvacuateActivity$$ViewBinder<T extends EvacuateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error if the id is missing from source, and the description string
   * names the field and method in that error. Every view here is required, so a layout lacking any
   * one of these ids fails the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup, so each listener has to be attached before the
    // next findRequiredView call reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
    target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, so a fast double tap starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // mTitle is only read and written as a field; it gets no listener because onClick is not bound
    // to its id.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mWeight, "field 'mWeight' and method 'onClick'");
    target.mWeight = finder.castView(view, R.id.mWeight, "field 'mWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBloodPressure, "field 'mBloodPressure' and method 'onClick'");
    target.mBloodPressure = finder.castView(view, R.id.mBloodPressure, "field 'mBloodPressure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBlSugar, "field 'mBlSugar' and method 'onClick'");
    target.mBlSugar = finder.castView(view, R.id.mBlSugar, "field 'mBlSugar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTemp, "field 'mTemp' and method 'onClick'");
    target.mTemp = finder.castView(view, R.id.mTemp, "field 'mTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBLOxygen, "field 'mBLOxygen' and method 'onClick'");
    target.mBLOxygen = finder.castView(view, R.id.mBLOxygen, "field 'mBLOxygen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mHeart, "field 'mHeart' and method 'onClick'");
    target.mHeart = finder.castView(view, R.id.mHeart, "field 'mHeart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mFuwei, "field 'mFuwei' and method 'onClick'");
    target.mFuwei = finder.castView(view, R.id.mFuwei, "field 'mFuwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same fields bind set, in the same order; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mWeight = null;
    target.mBloodPressure = null;
    target.mBlSugar = null;
    target.mTemp = null;
    target.mBLOxygen = null;
    target.mHeart = null;
    target.mFuwei = null;
  }
}
