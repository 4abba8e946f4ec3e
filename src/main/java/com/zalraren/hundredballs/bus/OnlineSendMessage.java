/*
 * Wraps one message string in a public field set by the constructor.
 */
package com.zalraren.hundredballs.bus;

public class OnlineSendMessage {

    public String mMessage;

    public OnlineSendMessage(String message) {
        mMessage = message;
    }
}
