package com.zalraren.hundredballs.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zalraren.hundredballs.helper.MusicHelper;

/**
 * Above API 10, pauses the music when the app's last started activity stops and resumes it when an
 * activity is resumed; up to API 10 the activities do this themselves.
 */
public class FactoryActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	/**
	 * Activities started and not yet stopped. This is a count rather than a flag because the next
	 * activity starts before the previous one stops, so moving between them never reaches 0.
	 */
	private int mStartedCount;

	/** The context is not needed: MusicHelper is already set up by Factory. */
	public FactoryActivityLifecycleCallbacks(Context context) {
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		mStartedCount++;
	}

	/**
	 * Resumes here rather than in onActivityStarted: HomeActivity creates the song in its own
	 * onStart, after this callback would have run.
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			MusicHelper.getInstance().onResume();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Music pauses only when the count reaches 0, that is, when none of the app's activities
		// is started.
		mStartedCount--;
		if (mStartedCount == 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			MusicHelper.getInstance().onPause();
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
