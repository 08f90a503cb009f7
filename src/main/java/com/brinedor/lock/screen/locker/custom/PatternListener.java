package com.brinedor.lock.screen.locker.custom;

/**
 * Results of LockPatternTotalView: a pattern checked against the stored one, a new pattern drawn
 * twice (encrypted), and back.
 */
public interface PatternListener {

    void onValidateResult(boolean isSuccess);

    void onPasswordSet(String pwd);

    void onCancel();
}
