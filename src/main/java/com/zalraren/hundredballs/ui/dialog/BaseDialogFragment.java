package com.zalraren.hundredballs.ui.dialog;

import android.support.v4.app.DialogFragment;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onDestroyView() {
        // A retained dialog only hides with its view: its dismiss message, run after the view is
        // made again, would remove the fragment and report a dismiss.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
        // Drops the view references bound by ButterKnife so a retained fragment does not hold the
        // destroyed view hierarchy.
        ButterKnife.reset(this);
    }
}
