/*
 * Shows the end-of-game menu with the stored best score and level, and sends its five buttons to
 * the same PauseDialogListener type the pause menu uses. onCreateView builds an untitled,
 * transparent window that cannot be cancelled, finds the buttons and registers this fragment as
 * their click handler. onActivityCreated then fills the two texts from SharePref. onDismiss checks
 * for a missing listener, but the button handlers do not, so setListener must be called before the
 * dialog is shown.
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
import com.zalraren.hundredballs.customview.PixelTextView;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.utils.SharePref;

public class EndDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private PauseDialogFragment.PauseDialogListener mPauseDialogListener;
    private SharePref mSharePref;

    PixelTextView mBestScore;
    PixelTextView mBestLevel;

    ImageButton mRestartBtn;
    ImageButton mChalengeBtn;
    ImageButton mPodiumBtn;
    ImageButton mSettingsBtn;
    ImageButton mHomeBtn;

    public static EndDialogFragment newInstance() {
        return new EndDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the listener from setListener across a configuration
        // change, and BaseDialogFragment stops the view teardown from dismissing the dialog.
        setRetainInstance(true);

        View v = inflater.inflate(R.layout.dialog_fragment_end, null);

        // The title feature has to be requested before the dialog receives its content, which
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.MenuDialogFragmentAnimation);
        // With both flags off, neither an outside touch nor the back key closes the dialog; only
        // restart and home call dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        mBestScore = (PixelTextView) v.findViewById(R.id.best_score_title);
        mBestLevel = (PixelTextView) v.findViewById(R.id.best_level);

        mRestartBtn = (ImageButton) v.findViewById(R.id.btn_resume);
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

        // This runs here and not in onCreateView because it needs the activity and the text views
        // that were already found.
        mSharePref = new SharePref(getActivity());
        mBestScore.setText(String.valueOf(mSharePref.getScoreGoogle(R.string.leaderboard_best_score)));
        mBestLevel.setText(String.format(getString(R.string.level), mSharePref.getScoreGoogle(1)));
    }

    public void setListener(PauseDialogFragment.PauseDialogListener l) {
        mPauseDialogListener = l;
    }

    /**
     * Runs on every close, including the dismiss calls in restart and home, so the host gets
     * onPauseDialogDismiss in addition to the button's own callback.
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
     * Quit is reported first, then the dialog is dismissed and the hosting activity is finished,
     * so nothing after this may rely on either of them.
     */
    public void home() {
        MusicHelper.getInstance().playButtonSound();
        mPauseDialogListener.onQuit();
        dismiss();
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // The id btn_resume leads to restart here, while the pause dialog uses btn_restart; ids
        // not listed fall through and do nothing.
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
            case R.id.btn_resume:
                restart();
                break;
            case R.id.btn_home:
                home();
                break;
        }
    }
}
