/*
 * Classes a label's first character for grouping as CJK-range, digit, other letter, or anything
 * else.
 */
package com.brinedor.lock.screen.quickstart;

public enum CharType {
    /**
     * 中文
     */
    CHINESE,
    /**
     * 数字
     */
    NUM,
    /**
     * /字母
     */
    ALPHABET,
    /**
     * 其它
     */
    ELSE


}
