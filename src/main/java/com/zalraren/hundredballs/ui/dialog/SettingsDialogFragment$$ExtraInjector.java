/*
 * Copies the three required arguments into a SettingsDialogFragment through Dart's finder, in the
 * order connected flag, name, image. A null for any key throws IllegalStateException at once, so
 * the fields after it stay unset. A value of the wrong type fails its cast with
 * ClassCastException, and the Boolean is unboxed into the primitive field.
 */
package com.zalraren.hundredballs.ui.dialog;

import com.f2prateek.dart.Dart;

public class SettingsDialogFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, SettingsDialogFragment target, Object source) {
        Object propertyStr = finder.getExtra(source, "google_connected");

        if (propertyStr == null) {
            throw new IllegalStateException("Required extra with key 'google_connected' for field 'mIsConnectedToGoogle' was not found. If this extra is optional add '@Optional' annotation.");
        }

        target.mIsConnectedToGoogle = (Boolean) propertyStr;

        propertyStr = finder.getExtra(source, "google_name");

        if (propertyStr == null) {
            throw new IllegalStateException("Required extra with key 'google_name' for field 'mName' was not found. If this extra is optional add '@Optional' annotation.");
        }

        target.mName = (String) propertyStr;

        propertyStr = finder.getExtra(source, "google_img");

        if (propertyStr == null) {
            throw new IllegalStateException("Required extra with key 'google_img' for field 'mUri' was not found. If this extra is optional add '@Optional' annotation.");
        }

        target.mUri = (String) propertyStr;
    }
}
