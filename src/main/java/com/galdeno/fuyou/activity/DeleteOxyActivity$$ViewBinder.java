/*
 * Binds the views of a DeleteOxyActivity to its fields and wires their clicks, using ButterKnife.
 * bind looks up each id in the source, casts the view to the field's type and stores it on the
 * target. For the four clickable views it also installs a listener that forwards the click to
 * target.onClick, which then branches on the view id. unbind clears the same eight fields, so the
 * activity no longer refers to its views.
 */
package com.galdeno.fuyou.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeno.fuyou.R;

public class DeleteOxyActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.DeleteOxyActivity>
implements ButterKnife.ViewBinder<T> {
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
// findRequiredView fails with the quoted description when the layout has no view with this id, so
// the layout must contain every id bound here.
view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
target.mReturn = finder.castView(view, R.id.mReturn, "field 'mReturn'");
// The debouncing listener filters out rapid repeated clicks before they reach onClick.
view.setOnClickListener(new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
view = finder.findRequiredView(source, R.id.mListDel, "field 'mListDel'");
target.mListDel = finder.castView(view, R.id.mListDel, "field 'mListDel'");
view = finder.findRequiredView(source, R.id.mEdit, "field 'mEdit' and method 'onClick'");
target.mEdit = finder.castView(view, R.id.mEdit, "field 'mEdit'");
view.setOnClickListener(new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.mCancle, "field 'mCancle' and method 'onClick'");
target.mCancle = finder.castView(view, R.id.mCancle, "field 'mCancle'");
view.setOnClickListener(new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
target.delete = finder.castView(view, R.id.delete, "field 'delete'");
view.setOnClickListener(new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
target.mSpinnerWeek = finder.castView(view, R.id.mSpinnerWeek, "field 'mSpinnerWeek'");
view = finder.findRequiredView(source, R.id.mSpinnerDay, "field 'mSpinnerDay'");
target.mSpinnerDay = finder.castView(view, R.id.mSpinnerDay, "field 'mSpinnerDay'");
}

/**
 * Only the fields are cleared here; the click listeners installed in bind stay on the views.
 */
@Override public void unbind(T target) {
target.mReturn = null;
target.mTitle = null;
target.mListDel = null;
target.mEdit = null;
target.mCancle = null;
target.delete = null;
target.mSpinnerWeek = null;
target.mSpinnerDay = null;
}
}
