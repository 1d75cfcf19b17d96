/*
 * Declares an empty class; posting it on EventBus makes the launcher test's new apps findable.
 */
package indi.shinado.piping.pipes.impl.action.text

class RefreshPipeEvent
