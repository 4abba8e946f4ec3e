/*
 * Binds the seven view fields and the disconnect click of SettingsDialogFragment from an inflated
 * view, and clears those fields again. inject looks up each id as a required view and casts it, so
 * a missing id or a view of another type stops binding with an error that names the field. reset
 * nulls the same seven fields. It is reached through ButterKnife.reset in BaseDialogFragment's
 * onDestroyView, and the fields must not be used after that until the next inject.
 */
package com.zalraren.hundredballs.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zalraren.hundredballs.R;

public class SettingsDialogFragment$$ViewInjector<T extends com.zalraren.hundredballs.ui.dialog.SettingsDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_google_service, "field 'mGooglePlusView'");
    target.mGooglePlusView = (RelativeLayout) finder.castView(view, R.id.frame_google_service, "field 'mGooglePlusView'");
    view = finder.findRequiredView(source, R.id.my_name_google_plus, "field 'mNameView'");
    target.mNameView = (TextView) finder.castView(view, R.id.my_name_google_plus, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.my_img_google_plus, "field 'mImgView'");
    target.mImgView = (CircularImageView) finder.castView(view, R.id.my_img_google_plus, "field 'mImgView'");
    view = finder.findRequiredView(source, R.id.btn_song, "field 'mBtnSong'");
    target.mBtnSong = (ToggleButton) finder.castView(view, R.id.btn_song, "field 'mBtnSong'");
    view = finder.findRequiredView(source, R.id.seek_bar_song, "field 'mSeekBarSong'");
    target.mSeekBarSong = (SeekBar) finder.castView(view, R.id.seek_bar_song, "field 'mSeekBarSong'");
    view = finder.findRequiredView(source, R.id.btn_sound, "field 'mBtnSound'");
    target.mBtnSound = (ToggleButton) finder.castView(view, R.id.btn_sound, "field 'mBtnSound'");
    view = finder.findRequiredView(source, R.id.seek_bar_sound, "field 'mSeekBarSound'");
    target.mSeekBarSound = (SeekBar) finder.castView(view, R.id.seek_bar_sound, "field 'mSeekBarSound'");
    // The disconnect button is not stored in a field, so reset has nothing to clear for it and its
    // click listener stays on the view.
    view = finder.findRequiredView(source, R.id.btn_deconnect, "method 'disconnect'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls disconnect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.disconnect();
      }
    });
  }

  @Override public void reset(T target) {
    target.mGooglePlusView = null;
    target.mNameView = null;
    target.mImgView = null;
    target.mBtnSong = null;
    target.mSeekBarSong = null;
    target.mBtnSound = null;
    target.mSeekBarSound = null;
  }
}
