/*
 * Shows an update prompt whose arguments are packed by newInstance and injected into fields when
 * the view is created. onCreateView applies them: a differing package name forces the dialog to be
 * mandatory, and a mandatory dialog cannot be cancelled. onActivityCreated then hides the cancel
 * button and swaps the title to match. The confirm button plays a sound, dismisses the dialog and
 * opens the store page for mPackageName, using a Samsung store URI or a market URI depending on
 * Config.sStore.
 */
package com.zalraren.hundredballs.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.config.Config;
import com.zalraren.hundredballs.helper.MusicHelper;

public class UpdateDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String EXTRA_MANDATORY = "mandatory";
    public static final String EXTRA_IS_SAME_PACKAGE_NAME = "is_same_package_name";
    public static final String EXTRA_PACKAGE_NAME = "package_name";

    /**
     * These keep their defaults (false, false, null) until Dart.inject runs in onCreateView.
     */
    @InjectExtra(EXTRA_MANDATORY) boolean mIsMandatory;
    @InjectExtra(EXTRA_IS_SAME_PACKAGE_NAME) boolean mIsPackageNameIsTheSame;
    @InjectExtra(EXTRA_PACKAGE_NAME) String mPackageName;

    ImageButton mValidBtn;
    ImageButton mBtnCancel;
    TextView mTitle;

    /**
     * Stores all three values under the keys the injector reads back; leaving any of them out
     * would make injection throw.
     */
    public static UpdateDialogFragment newInstance(boolean isMandatory, boolean isTheSame, String packageNameToOpen) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_MANDATORY, isMandatory);
        bundle.putBoolean(EXTRA_IS_SAME_PACKAGE_NAME, isTheSame);
        bundle.putString(EXTRA_PACKAGE_NAME, packageNameToOpen);
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.dialog_fragment_update, null);
        // Injection has to happen before the flag checks below, which read the injected fields.
        Dart.inject(this, getArguments());
        // Window features must be requested before the dialog's content is set, so this call stays
        // in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.MenuDialogFragmentAnimation);

        // Example: isTheSame false and isMandatory false make mIsMandatory true, so neither back
        // press nor an outside tap closes the dialog.
        if (!mIsPackageNameIsTheSame) mIsMandatory = true;
        getDialog().setCanceledOnTouchOutside(!mIsMandatory);
        setCancelable(!mIsMandatory);

        mValidBtn = (ImageButton)rootView.findViewById(R.id.valid);
        mBtnCancel = (ImageButton)rootView.findViewById(R.id.cancel);
        mTitle = (TextView) rootView.findViewById(R.id.title);
        mValidBtn.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view fields exist and mIsMandatory already includes the
        // forced value.
        if (mIsMandatory) {
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mBtnCancel.setVisibility(View.VISIBLE);
        }

        // Only the migration case replaces the title; otherwise the layout's own title text stays.
        if (!mIsPackageNameIsTheSame) {
            mTitle.setText(getString(R.string.migration_txt));
        }
    }

    public void valid() {
        MusicHelper.getInstance().playButtonSound();
        dismiss();

        if (Config.sStore == Config.Store.SAMSUNG) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://ProductDetail/" + mPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + mPackageName)));
        }
    }

    public void cancel() {
        MusicHelper.getInstance().playButtonSound();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids other than cancel and valid fall through and do nothing.
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
            case R.id.valid:
                valid();
                break;
        }
    }
}
