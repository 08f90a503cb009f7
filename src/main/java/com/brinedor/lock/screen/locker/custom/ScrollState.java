/*
 * Three scroll states: idle, finger-driven touch scroll, and fling.
 */
package com.brinedor.lock.screen.locker.custom;

public enum  ScrollState {
    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING;
}
