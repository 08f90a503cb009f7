/*
 * Callback that SideBar fires with the letter under the finger each time the touched slot changes.
 */
package com.brinedor.lock.screen.quickstart;

/**
 * 触摸侧边栏字母时回调
 */
public interface OnLetterTouchedListener {

    void onLetterTouched(Character c);

}
