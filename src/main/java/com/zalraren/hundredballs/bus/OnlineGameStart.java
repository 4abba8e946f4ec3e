/*
 * Holds one public flag, set at construction, marking the first player.
 */
package com.zalraren.hundredballs.bus;

public class OnlineGameStart {

    public boolean mIsFirstPlayer;

    public OnlineGameStart(boolean isFirstPlayer) {
        mIsFirstPlayer = isFirstPlayer;
    }
}
