/*
 * Rating prompt in the same title-less, transparent window as the other menu dialogs. Vote records
 * the vote, closes the dialog and opens the game's page in the configured store; later only plays
 * the sound and closes.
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
import android.widget.Button;

import com.zalraren.hundredballs.R;
import com.zalraren.hundredballs.config.Config;
import com.zalraren.hundredballs.helper.MusicHelper;
import com.zalraren.hundredballs.utils.SharePref;

/**
 * Asks the player to rate the game. Voting moves the vote count past 10 so HomeActivity stops
 * asking; "later" only closes, so the question comes back on the next start.
 */
public class VoteDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    Button mVoteBtn;
    Button mLaterBtn;

    public static VoteDialogFragment newInstance() {
        return new VoteDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);

        View v = inflater.inflate(R.layout.dialog_fragment_vote, null);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.MenuDialogFragmentAnimation);

        mVoteBtn = (Button) v.findViewById(R.id.btn_vote);
        mLaterBtn = (Button) v.findViewById(R.id.btn_later);
        mVoteBtn.setOnClickListener(this);
        mLaterBtn.setOnClickListener(this);

        return v;
    }

    public void vote() {
        MusicHelper.getInstance().playButtonSound();
        // Written before any store is opened, so the prompt stays off even if the store screen
        // cannot be shown.
        new SharePref(getActivity().getApplicationContext()).setVoteCount(11);
        // The store page is looked up by the app's own package name.
        final String packageName = getActivity().getPackageName();
        dismiss();

        // Config.sStore picks which store app receives the link; every other store value falls
        // back to the market scheme below.
        if (Config.sStore == Config.Store.SAMSUNG) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
            // The intent names no action, only data and flags: it starts in a new task, clears
            // activities above it, and may reach a store app that is in the stopped state.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName)));
        }
    }

    public void later() {
        MusicHelper.getInstance().playButtonSound();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one action; other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_vote:
                vote();
                break;
            case R.id.btn_later:
                later();
                break;
        }
    }
}
