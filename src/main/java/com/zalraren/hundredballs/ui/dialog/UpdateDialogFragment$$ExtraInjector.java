/*
 * Copies the three required extras from a source into an UpdateDialogFragment's fields, looking
 * each one up through the Dart finder by the fragment's key constants. The fields are filled in a
 * fixed order: mandatory flag, same-package flag, then package name. The first missing extra
 * throws IllegalStateException, so the fields after it are left untouched.
 */
package com.zalraren.hundredballs.ui.dialog;

import com.f2prateek.dart.Dart;

public class UpdateDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.zalraren.hundredballs.ui.dialog.UpdateDialogFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, UpdateDialogFragment.EXTRA_MANDATORY);
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'mandatory' for field 'mIsMandatory' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The cast unboxes into a primitive boolean field, so a value stored under this key with
    // another type throws ClassCastException here.
    target.mIsMandatory = (Boolean) (value);
    value = finder.getExtra(source, UpdateDialogFragment.EXTRA_IS_SAME_PACKAGE_NAME);
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'is_same_package_name' for field 'mIsPackageNameIsTheSame' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.mIsPackageNameIsTheSame = (Boolean) (value);
    value = finder.getExtra(source, UpdateDialogFragment.EXTRA_PACKAGE_NAME);
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'package_name' for field 'mPackageName' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.mPackageName = (String) (value);
  }
}
