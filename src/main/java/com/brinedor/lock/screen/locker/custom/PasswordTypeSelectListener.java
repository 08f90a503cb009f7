/*
 * Callbacks for picking pattern, number, or the option that clears the password type.
 */
package com.brinedor.lock.screen.locker.custom;

public interface PasswordTypeSelectListener {

    /**
     * 手势密码类型选择回调。
     */
    void onPatternSelected();

    /**
     * 数字密码类型选择回调。
     */
    void onNumberSelected();

    /**
     * 无密码类型选择回调。
     */
    void onFingerprintSelected();

}
