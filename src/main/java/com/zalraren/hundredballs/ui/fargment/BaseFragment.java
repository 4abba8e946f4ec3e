/*
 * A base fragment that resets the ButterKnife view bindings once its view is destroyed, so
 * subclasses do not have to.
 */
package com.zalraren.hundredballs.ui.fargment;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
