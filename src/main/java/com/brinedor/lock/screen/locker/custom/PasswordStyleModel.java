/*
 * Serializable pair of a style id and a thumbnail path, handed to style click listeners.
 */
package com.brinedor.lock.screen.locker.custom;

import java.io.Serializable;

public class PasswordStyleModel implements Serializable {

    private static final long serialVersionUID = -7736436585201693867L;

    public int styleId;

    public String thumbPath;

}
