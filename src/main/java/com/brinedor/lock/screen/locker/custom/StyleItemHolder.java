/*
 * View holder that caches a row's thumbnail view, so recycled rows skip findViewById.
 */
package com.brinedor.lock.screen.locker.custom;

import com.facebook.drawee.view.SimpleDraweeView;

class StyleItemHolder {

    public SimpleDraweeView thumbView;
}
