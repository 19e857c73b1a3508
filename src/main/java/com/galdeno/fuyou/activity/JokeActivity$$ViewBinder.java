/*
 * Connects JokeActivity's six view fields to the views with the matching ids, and wires both
 * mReturn and mTitle to target.onClick. bind looks up each required view and casts it to the
 * field's type, such as Gallery for mGallery and WebView for mWebJoke. unbind clears every one of
 * those fields to null.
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

public class JokeActivity$$ViewBinder<T extends com.galdeno.fuyou.activity.JokeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the message uses the description
        // string. The debounced listener ignores taps that arrive before the previous one is
        // reset.
        view = finder.findRequiredView(source, R.id.mReturn, "field 'mReturn' and method 'onClick'");
        target.mReturn = finder.<TextView>castView(view, R.id.mReturn, "field 'mReturn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        // mTitle gets the same forwarding listener, so taps on the title also reach onClick, where
        // its case does nothing.
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle' and method 'onClick'");
        target.mTitle = finder.<TextView>castView(view, R.id.mTitle, "field 'mTitle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.mJokeGallery, "field 'mGallery'");
        target.mGallery = finder.<Gallery>castView(view, R.id.mJokeGallery, "field 'mGallery'");
        view = finder.findRequiredView(source, R.id.mJokeTitle, "field 'mJokeTitle'");
        target.mJokeTitle = finder.<TextView>castView(view, R.id.mJokeTitle, "field 'mJokeTitle'");
        view = finder.findRequiredView(source, R.id.mWebJoke, "field 'mWebJoke'");
        target.mWebJoke = finder.<WebView>castView(view, R.id.mWebJoke, "field 'mWebJoke'");
        view = finder.findRequiredView(source, R.id.mJokeBack, "field 'mJokeBack'");
        target.mJokeBack = finder.<Button>castView(view, R.id.mJokeBack, "field 'mJokeBack'");
    }

    @Override
    public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.mGallery = null;
        target.mJokeTitle = null;
        target.mWebJoke = null;
        target.mJokeBack = null;
    }
}
