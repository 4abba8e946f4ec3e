/*
 * Wires the home screen's eight buttons to HomeActivity's click methods. For each id, inject looks
 * up the view in the given source and sets a listener that calls the matching public method on the
 * target. HomeActivity runs this through ButterKnife.inject after setContentView, so every id must
 * already exist in the inflated layout.
 */
package com.zalraren.hundredballs.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalraren.hundredballs.R;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {

    /**
     * One view local is reused for every lookup. findRequiredView fails with the quoted
     * description, for example "method 'pub'", when an id is absent from the layout, so dropping a
     * button from the layout while keeping its binding stops the whole inject call.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pub, "method 'pub'");
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap runs the
        // handler once instead of, say, launching the game screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // The target parameter is final so the anonymous listener can still call it
                    // when the click arrives later; the clicked view passed in is ignored.
                    @Override public void doClick(
                            android.view.View p0) {
                        target.pub();
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_play, "method 'play'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.play();
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_settings, "method 'settings'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.settings();
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_chalenge, "method 'chalenge'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.chalenge();
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_podium, "method 'podium'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.podium();
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_help, "method 'help'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.help();
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_share, "method 'share'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.share();
                    }
                })
        ;
        view = finder.findRequiredView(source, R.id.btn_other, "method 'other'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0) {
                        target.other();
                    }
                })
        ;
    }

    /**
     * Nothing to undo here, because inject only sets listeners and never assigns any field of the
     * target.
     */
    @Override public void reset(T target) {
    }
}
