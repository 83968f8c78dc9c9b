package com.lanvevio.adapter;

/**
 * 用户对于项目的选择监听器
 */
public interface OnItemCheckedListener {

    /**
     * 当有子项目改变的时候通知程序
     */
    void onItemChecked();

}
