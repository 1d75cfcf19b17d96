/*
 * Declares an empty class with no fields or methods.
 */
package indi.shinado.piping.pipes.impl.instant

class InstantRunChangeEvent
