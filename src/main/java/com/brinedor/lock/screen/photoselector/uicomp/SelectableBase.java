/*
 * Empty abstract subtype of SelectableItem that adds no members of its own.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

public abstract class SelectableBase extends SelectableItem {

}
