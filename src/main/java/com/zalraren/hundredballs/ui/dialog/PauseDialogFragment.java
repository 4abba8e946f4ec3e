/*
 * Shows the in-game pause menu and forwards its five buttons to a PauseDialogListener set by the
 * host; the end-of-game dialog uses the same interface. onCreateView builds an untitled,
 * transparent window and registers this fragment as click handler for every button. Unlike the end
 * dialog, this one stays cancelable, so the back key or an outside touch also closes it, and
 * onDismiss reports that through onPauseDialogDismiss. The button handlers call the listener
 * without a null check, so setListener must come before the dialog is shown.
 */
package com.zalraren.hundredballs.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.helper.MusicHelper;

public class PauseDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private PauseDialogListener mPauseDialogListener;

    ImageButton mRestartBtn;
    ImageButton mChalengeBtn;
    ImageButton mPodiumBtn;
    ImageButton mSettingsBtn;
    ImageButton mHomeBtn;

    public static PauseDialogFragment newInstance() {
        return new PauseDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retained so the listener from setListener survives a configuration change;
        // BaseDialogFragment keeps the view teardown from dismissing the dialog.
        setRetainInstance(true);

        View v = inflater.inflate(R.layout.dialog_fragment_pause, null);

        // The title feature is requested here, before the dialog gets its content view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.MenuDialogFragmentAnimation);

        mRestartBtn = (ImageButton) v.findViewById(R.id.btn_restart);
        mChalengeBtn = (ImageButton) v.findViewById(R.id.btn_chalenge);
        mPodiumBtn = (ImageButton) v.findViewById(R.id.btn_podium);
        mSettingsBtn = (ImageButton) v.findViewById(R.id.btn_settings);
        mHomeBtn = (ImageButton) v.findViewById(R.id.btn_home);
        mRestartBtn.setOnClickListener(this);
        mChalengeBtn.setOnClickListener(this);
        mPodiumBtn.setOnClickListener(this);
        mSettingsBtn.setOnClickListener(this);
        mHomeBtn.setOnClickListener(this);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setListener(PauseDialogListener l) {
        mPauseDialogListener = l;
    }

    /**
     * Covers every way the dialog closes: a button, the back key or an outside touch.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mPauseDialogListener != null) {
            mPauseDialogListener.onPauseDialogDismiss();
        }
    }

    public void restart() {
        MusicHelper.getInstance().playButtonSound();
        dismiss();
        mPauseDialogListener.onRestartGame();
    }

    public void chalenge() {
        MusicHelper.getInstance().playButtonSound();
        mPauseDialogListener.onAchievements();
    }

    public void podium() {
        MusicHelper.getInstance().playButtonSound();
        mPauseDialogListener.onPodium();
    }

    public void settings() {
        MusicHelper.getInstance().playButtonSound();
        mPauseDialogListener.onSettings();
    }

    /**
     * Same order as in the end dialog: quit is reported, the dialog is dismissed, then the
     * activity finishes.
     */
    public void home() {
        MusicHelper.getInstance().playButtonSound();
        mPauseDialogListener.onQuit();
        dismiss();
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settings:
                settings();
                break;
            case R.id.btn_chalenge:
                chalenge();
                break;
            case R.id.btn_podium:
                podium();
                break;
            case R.id.btn_home:
                home();
                break;
            case R.id.btn_restart:
                restart();
                break;
        }
    }

    /**
     * onPauseDialogDismiss fires on every close, and each other callback comes from one button:
     * restart, home, chalenge, podium or settings.
     */
    public interface PauseDialogListener {

        public void onPauseDialogDismiss();

        public void onRestartGame();

        public void onQuit();

        public void onAchievements();

        void onPodium();

        void onSettings();
    }
}
