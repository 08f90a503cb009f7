package com.brinedor.lock.screen.locker.custom;

public interface StyleSelectListener {

    /**
     * 样式选择回调。
     *
     * @param model 选中的样式模型。
     */
    void onStyleSelected(PasswordStyleModel model);
}
