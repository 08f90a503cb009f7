/*
 * Adds just an image path to the inherited decoration layout.
 */
package com.brinedor.lock.screen.locker.pattern;

/** An image decoration. */
public class ImageInfo extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public String filePath;
}
