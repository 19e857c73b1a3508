/*
 * Connects the three views of DoctorApplyActivity's layout to its fields, and unbind clears them.
 * mReturn and mTitle also get a debouncing click listener that passes the clicked view to the
 * activity's onClick.
 */
package com.galdeno.fuyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class DoctorApplyActivity$$ViewBinder<T extends DoctorApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes ButterKnife throw, naming the field, when the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
        target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title is clickable too, although onClick takes no action for it.
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle' and method 'onClick'");
        target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only. The activity sets its item-click listener in onCreate.
        view = finder.findRequiredView(source, R.id.mDocApplyList, "field 'mDocApplyList'");
        target.mDocApplyList = finder.castView(view, R.id.mDocApplyList, "field 'mDocApplyList'");
    }

    /**
     * Nulls all three fields. The click listeners remain on the views.
     */
    @Override public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.mDocApplyList = null;
    }
}
