/*
 * Application subclass that, when created, keeps the application context in a static field and
 * initializes MusicHelper with itself. It then registers activity lifecycle callbacks, sets the
 * Url store, package name and developer id, and installs a local-notification listener that pauses
 * music.
 */
package com.zalraren.hundredballs.core;

import android.content.Context;

import com.zalraren.hundredballs.helper.MusicHelper;

import dorrovio.android.app.MApplication;
import dorrovio.android.libgdx.core.app.Url;
import dorrovio.android.objects.listeners.ListenerLocalNotification;

public class Factory extends MApplication {

	private static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();

		mContext = getApplicationContext();
		MusicHelper.getInstance().init(this);
		registerActivityLifecycleCallbacks(new FactoryActivityLifecycleCallbacks(mContext));

		Url.setStoreSelected(Url.STORES.GOOGLE);
		Url.setPackageName(getPackageName());
		Url.setDevId("Example Developer");

		boolean useMyOwnLocalNotification = true;
		if (useMyOwnLocalNotification) {
			MApplication.setLocalNotificationListener(new ListenerLocalNotification() {

				@Override
				public void onNotif() {
					// The pause is skipped if getInstance returns null when the notification
					// fires.
					if (MusicHelper.getInstance() != null) {
						MusicHelper.getInstance().onPause();
					}
				}
			});
		}

	}
}
