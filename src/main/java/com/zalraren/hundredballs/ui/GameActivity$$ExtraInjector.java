/*
 * Copies the "game_type" extra from source into target.mGameType, leaving the field untouched when
 * the extra is absent.
 */
package com.zalraren.hundredballs.ui;

import com.f2prateek.dart.Dart;

public class GameActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, GameActivity target, Object source) {
    Object value = finder.getExtra(source, "game_type");
    if (value != null) {
      target.mGameType = (GameActivity.GameType) value;
    }
  }
}
