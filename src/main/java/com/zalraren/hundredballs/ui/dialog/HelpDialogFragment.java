/*
 * Help dialog. It inflates its layout into a title-less, transparent window with the menu
 * animation; its close button plays the button sound and dismisses it.
 */
package com.zalraren.hundredballs.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.helper.MusicHelper;

/**
 * Explains the rules of the game; its only button closes it.
 */
public class HelpDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    Button mCloseBtn;

    public static HelpDialogFragment newInstance() {
        return new HelpDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);

        View v = inflater.inflate(R.layout.dialog_fragment_help, null);

        // Window features must be requested before the dialog's content is set, and the dialog
        // fragment sets that content only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.MenuDialogFragmentAnimation);

        mCloseBtn = (Button) v.findViewById(R.id.btn_close);
        mCloseBtn.setOnClickListener(this);

        return v;
    }

    public void close() {
        MusicHelper.getInstance().playButtonSound();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and are ignored.
        switch (v.getId()) {
            case R.id.btn_close:
                close();
                break;
        }
    }
}
