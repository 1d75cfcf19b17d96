/*
 * Declares two empty classes, OnAppAddEvent and OnAppRemoveEvent, holding no state.
 */
package indi.shinado.piping.pipes.impl.manage

class OnAppAddEvent

class OnAppRemoveEvent
