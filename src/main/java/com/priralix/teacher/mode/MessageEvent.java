package com.priralix.teacher.mode;

/**
 * EventBus event; code 1 means the course list changed.
 */
public class MessageEvent {

    public int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
