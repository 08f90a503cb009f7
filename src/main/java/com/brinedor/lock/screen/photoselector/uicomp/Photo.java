/*
 * Models one local photo; its added date is set to the moment the object is created.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import java.util.Date;

/**
 * 本机相册的一个相片对象
 */
public class Photo {
    private Date dateAdded = new Date();
}
