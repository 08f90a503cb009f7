package com.brinedor.lock.screen.locker.custom;

import java.util.List;

/**
 * Steps of drawing a pattern on LockPatternView; each list holds the cells in the order drawn.
 */
public interface OnPatternListener {

    void onPatternStart();

    void onPatternCleared();

    void onPatternCellAdded(List<PatternCell> pattern);

    void onPatternDetected(List<PatternCell> pattern);

    void onPatternCellRemoved(List<PatternCell> pattern);
}
