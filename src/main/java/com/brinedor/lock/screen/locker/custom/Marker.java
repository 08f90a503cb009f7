/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.brinedor.lock.screen.locker.custom;

public interface Marker {
}
