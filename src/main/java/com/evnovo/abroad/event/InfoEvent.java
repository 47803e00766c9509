/*
 * Wraps a single string message in an object posted as an event.
 */
package com.evnovo.abroad.event;

public class InfoEvent {
    public String info;

    public InfoEvent(String info) {
        this.info = info;
    }
}
