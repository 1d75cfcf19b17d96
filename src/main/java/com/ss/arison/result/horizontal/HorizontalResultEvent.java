package com.ss.arison.result.horizontal;

/** Tells the result view to redraw with the stored result layout. */
public class HorizontalResultEvent {
}
