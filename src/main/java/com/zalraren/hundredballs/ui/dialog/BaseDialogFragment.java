package com.zalraren.hundredballs.ui.dialog;

import android.support.v4.app.DialogFragment;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound by ButterKnife so a retained fragment does not hold the
        // destroyed view hierarchy.
        ButterKnife.reset(this);
    }
}
