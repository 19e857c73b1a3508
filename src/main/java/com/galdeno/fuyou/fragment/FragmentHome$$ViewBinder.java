/*
 * Connects FragmentHome's view fields to the views of its inflated layout, and sends clicks on
 * nine of them to the fragment's single onClick(View). bind looks up each id in the source, casts
 * the view to the field's declared type and stores it on the target. unbind later sets the same
 * sixteen fields back to null. FragmentHome calls bind through ButterKnife.bind in onCreateView
 * and unbind in onDestroyView. Its network callbacks test these fields for null to tell whether
 * the view still exists.
 */
package com.galdeno.fuyou.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.ui.CustomProgressBar;
import com.galdeno.fuyou.ui.NestedListview;

/**
 * T lets the binder fill any FragmentHome subtype. The fields it writes must be non-private,
 * because this separate class in the same package assigns them directly.
 */
public class FragmentHome$$ViewBinder<T extends com.galdeno.fuyou.fragment.FragmentHome> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up the views in one fixed order. findRequiredView throws as soon as an id is missing
     * from source, and the error names the field and method given in the description string. A
     * layout that lacks one of these ids therefore fails here, not later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup. It holds each view just long enough to cast
        // it into its field and, for clickable views, to attach a listener.
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mArrowLeft, "field 'mArrowLeft' and method 'onClick'");
        target.mArrowLeft = finder.castView(view, R.id.mArrowLeft, "field 'mArrowLeft'");
        // After a click, DebouncingOnClickListener drops further clicks until a re-enable step
        // posted to the main thread has run. It then forwards to target.onClick, which switches on
        // the view id, so all nine listeners end in that one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mArrowRight, "field 'mArrowRight' and method 'onClick'");
        target.mArrowRight = finder.castView(view, R.id.mArrowRight, "field 'mArrowRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // No listener is attached here. FragmentHome.initAvatar sets its own click handler only
        // when the user has a head picture.
        view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.mBtnPreEdu, "field 'mBtnPreEdu' and method 'onClick'");
        target.mBtnPreEdu = finder.castView(view, R.id.mBtnPreEdu, "field 'mBtnPreEdu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mBtnRecipe, "field 'mBtnRecipe' and method 'onClick'");
        target.mBtnRecipe = finder.castView(view, R.id.mBtnRecipe, "field 'mBtnRecipe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mBtnWiki, "field 'mBtnWiki' and method 'onClick'");
        target.mBtnWiki = finder.castView(view, R.id.mBtnWiki, "field 'mBtnWiki'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mBtnJoker, "field 'mBtnJoker' and method 'onClick'");
        target.mBtnJoker = finder.castView(view, R.id.mBtnJoker, "field 'mBtnJoker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.mDailyChange, "field 'mDailyChange' and method 'onClick'");
        target.mDailyChange = finder.castView(view, R.id.mDailyChange, "field 'mDailyChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mDailyMission, "field 'mDailyMission' and method 'onClick'");
        target.mDailyMission = finder.castView(view, R.id.mDailyMission, "field 'mDailyMission'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The two lists, the progress bar and the progress text have no click method, so they are
        // only looked up and cast.
        view = finder.findRequiredView(source, R.id.mListTask, "field 'mListTask'");
        target.mListTask = finder.castView(view, R.id.mListTask, "field 'mListTask'");
        view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.mLatestRecord, "field 'mLatestRecord'");
        target.mLatestRecord = finder.castView(view, R.id.mLatestRecord, "field 'mLatestRecord'");
        view = finder.findRequiredView(source, R.id.mTvProgress, "field 'mTvProgress'");
        target.mTvProgress = finder.castView(view, R.id.mTvProgress, "field 'mTvProgress'");
        view = finder.findRequiredView(source, R.id.mHomeBack, "field 'mHomeBack' and method 'onClick'");
        target.mHomeBack = finder.castView(view, R.id.mHomeBack, "field 'mHomeBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls every field that bind set, so the fragment no longer references the destroyed view
     * tree. The listeners attached in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mArrowLeft = null;
        target.mArrowRight = null;
        target.mAvatar = null;
        target.mBtnPreEdu = null;
        target.mBtnRecipe = null;
        target.mBtnWiki = null;
        target.mBtnJoker = null;
        target.mScrollView = null;
        target.mDailyChange = null;
        target.mDailyMission = null;
        target.mListTask = null;
        target.mProgressBar = null;
        target.mLatestRecord = null;
        target.mTvProgress = null;
        target.mHomeBack = null;
    }
}
