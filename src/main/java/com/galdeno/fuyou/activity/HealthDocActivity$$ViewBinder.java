/*
 * Connects HealthDocActivity's mReturn, mTitle and listView fields to the views with the matching
 * ids, and disconnects them again. bind looks up each view, casts it to the field's type and
 * assigns it. unbind sets the same three fields back to null.
 */
package com.galdeno.fuyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.AnimatedExpandableListView;

public class HealthDocActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.HealthDocActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // in that error. The debounced listener drops repeat taps that arrive before the previous
        // tap is reset, then forwards the tap to target.onClick.
        view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
        target.mReturn = finder.<TextView>castView(view, R.id.mReturn, "field 'mReturn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
        target.mTitle = finder.<TextView>castView(view, R.id.mTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mExpandList, "field 'listView'");
        target.listView = finder.<AnimatedExpandableListView>castView(view, R.id.mExpandList, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.listView = null;
    }
}
