/*
 * Wraps one message string, stored as given in a public field.
 */
package com.zalraren.hundredballs.bus;

public class OnlineReceiveMessage {

    public String mMessage;

    public OnlineReceiveMessage(String message) {
        mMessage = message;
    }
}
