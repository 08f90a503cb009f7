package com.brinedor.lock.screen.locker.custom;

/**
 * Results of LockPatternTotalView: a pattern checked against the stored one, a new pattern drawn
 * twice (its cells as row * 3 + column digits, the form the lock screen's pattern view reads), and
 * back.
 */
public interface PatternListener {

    void onValidateResult(boolean isSuccess);

    void onPasswordSet(String pwd);

    void onCancel();
}
