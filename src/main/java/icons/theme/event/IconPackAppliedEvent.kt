/*
 * An empty class with no state; its instances carry no data.
 */
package icons.theme.event

class IconPackAppliedEvent
