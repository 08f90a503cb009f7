/*
 * Callback given a finished pattern's cell indices; returning false marks them as errors.
 */
package com.brinedor.lock.screen.password.views;

import java.util.Queue;

public interface OnPatternPasswordListener {
    boolean onPatternComplete(Queue<Integer> indices);
}
