/*
 * Empty marker interface with no members for implementers to provide.
 */
package com.brinedor.lock.screen.theme.activity;

public interface ActivityMarker {
}
