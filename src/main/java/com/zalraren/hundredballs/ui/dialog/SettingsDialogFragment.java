/*
 * Shows the settings dialog: an optional signed-in account panel, on/off toggles and volume bars
 * for music (song) and sound, and a disconnect button. newInstance packs the account state into
 * arguments, and onCreateView reads them with Dart and binds the views with ButterKnife.
 * onActivityCreated fills the views from SharePref and only then attaches the listeners, so each
 * later change goes straight to MusicHelper. Closing is reported to SettingsListener and
 * disconnect to SettingsGooglePlusListener; both are optional.
 */
package com.zalraren.hundredballs.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.android.gms.common.images.ImageManager;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.utils.SharePref;

public class SettingsDialogFragment extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * These keys must match the ones the extra injector reads, and that injector requires all
     * three.
     */
    public static final String EXTRA_GOOGLE_CONNECTED = "google_connected";
    public static final String EXTRA_GOOGLE_NAME = "google_name";
    public static final String EXTRA_GOOGLE_IMG = "google_img";

    private SharePref mSharePref;
    private SettingsListener mSettingsListener;
    private SettingsGooglePlusListener mSettingsGooglePlusListener;

    @InjectExtra(EXTRA_GOOGLE_CONNECTED)
    boolean mIsConnectedToGoogle;
    @InjectExtra(EXTRA_GOOGLE_NAME)
    String mName;
    @InjectExtra(EXTRA_GOOGLE_IMG)
    String mUri;

    @InjectView(R.id.frame_google_service)
    RelativeLayout mGooglePlusView;
    @InjectView(R.id.my_name_google_plus)
    TextView mNameView;
    @InjectView(R.id.my_img_google_plus)
    CircularImageView mImgView;

    @InjectView(R.id.btn_song)
    ToggleButton mBtnSong;
    @InjectView(R.id.seek_bar_song)
    SeekBar mSeekBarSong;
    @InjectView(R.id.btn_sound)
    ToggleButton mBtnSound;
    @InjectView(R.id.seek_bar_sound)
    SeekBar mSeekBarSound;

    /**
     * All three keys are always stored. A null name or uri reads back as null and makes
     * Dart.inject throw, so callers must pass strings even when not connected.
     */
    public static SettingsDialogFragment newInstance(boolean isConnectedToGoogle, String name, String uri) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_GOOGLE_CONNECTED, isConnectedToGoogle);
        bundle.putString(EXTRA_GOOGLE_NAME, name);
        bundle.putString(EXTRA_GOOGLE_IMG, uri);

        final SettingsDialogFragment fragment = new SettingsDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);

        View v = inflater.inflate(R.layout.dialog_fragment_settings, null);

        // The arguments are read here so the fields are set before onActivityCreated uses them.
        Dart.inject(this, getArguments());

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.MenuDialogFragmentAnimation);

        // Views are bound to the inflated layout here and unbound in
        // BaseDialogFragment.onDestroyView.
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSharePref = new SharePref(getActivity());

        if (mIsConnectedToGoogle) {
            mGooglePlusView.setVisibility(View.VISIBLE);
            mNameView.setText(mName);
            mImgView.setBorderColor(getResources().getColor(R.color.white));
            mImgView.setBorderWidth(6);
            mImgView.addShadow();
            // A null or empty uri shows the placeholder directly. Otherwise ImageManager loads the
            // image into the view, with the same drawable as its default.
            if (mUri != null && !TextUtils.isEmpty(mUri)) {
                ImageManager.create(getActivity()).loadImage(mImgView, Uri.parse(mUri), R.drawable.ic_empty_account);
            } else {
                mImgView.setImageResource(R.drawable.ic_empty_account);
            }
        } else {
            mGooglePlusView.setVisibility(View.GONE);
        }

        // The toggles are inverted: checked means off, so enabled sound shows as unchecked, and
        // onCheckedChanged negates the value back. The state is set before the listeners are
        // attached, so these initial values are not written to MusicHelper.
        mBtnSound.setChecked(!mSharePref.isSoundEnable());
        mBtnSong.setChecked(!mSharePref.isSongEnable());
        mBtnSound.setOnCheckedChangeListener(this);
        mBtnSong.setOnCheckedChangeListener(this);

        // Stored volumes are fractions, scaled to a progress of 0 to 100 and truncated, so 0.755
        // becomes 75; onProgressChanged divides back, turning 75 into 0.75.
        mSeekBarSong.setProgress((int) (mSharePref.getSongVolume() * 100));
        mSeekBarSound.setProgress((int) (mSharePref.getSoundVolume() * 100));
        mSeekBarSong.setOnSeekBarChangeListener(this);
        mSeekBarSound.setOnSeekBarChangeListener(this);
    }

    public void setSettingsListener(SettingsListener l) {
        mSettingsListener = l;
    }

    public void setSettingsGooglePlusListener(SettingsGooglePlusListener l) {
        mSettingsGooglePlusListener = l;
    }

    /**
     * Both onCancel and onDismiss send onDismissSetting, and a back press runs both, so the
     * listener must accept repeated calls.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mSettingsListener != null) {
            mSettingsListener.onDismissSetting();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mSettingsListener != null) {
            mSettingsListener.onDismissSetting();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_deconnect)
    public void disconnect() {
        MusicHelper.getInstance().playButtonSound();
        if (mSettingsGooglePlusListener != null) {
            mSettingsGooglePlusListener.onSettingsDisconnect();
        }
        dismiss();
    }

    /**
     * Valid only while the views are bound, between onCreateView and onDestroyView; outside that
     * window the field is null.
     */
    public void hideGooglePlusView() {
        mGooglePlusView.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_song:
                MusicHelper.getInstance().setSongEnable(!isChecked);
                break;
            case R.id.btn_sound:
                MusicHelper.getInstance().setSoundEnable(!isChecked);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so this runs for user drags and for code calls to setProgress
        // alike; the initial setProgress calls happen before the listener is attached.
        final float volume = progress / 100f;
        Log.e("", "===> volume : " + volume);
        switch (seekBar.getId()) {
            case R.id.seek_bar_song:
                MusicHelper.getInstance().setSongVolume(volume);
                break;
            case R.id.seek_bar_sound:
                MusicHelper.getInstance().setSoundVolume(volume);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface SettingsListener {

        public void onDismissSetting();
    }

    public interface SettingsGooglePlusListener {

        public void onSettingsDisconnect();
    }

}
