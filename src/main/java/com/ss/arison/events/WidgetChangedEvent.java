package com.ss.arison.events;

/** Previews a widget (-1: none). */
public class WidgetChangedEvent {
    public final int widgetId;

    public WidgetChangedEvent(int widgetId) {
        this.widgetId = widgetId;
    }
}
