package com.brinedor.lock.screen.locker.custom;

/**
 * Events of LockNumberView: the result of checking a PIN, each change of the typed digits, a new
 * PIN typed twice (encrypted), and cancel.
 */
public interface LockNumberListener {

    void onVerified(boolean success);

    void onTextChanged(String text);

    void onPasswordSet(String pwd);

    void onCancel();
}
