package com.telriza.baselibrary.global;

/**
 * 目的: 设置中心页面展示状态
 */
public enum ShowOffState {
    /**
     * 帮助文档
     */
    HELP_DOC,
    /**
     * 用户协议
     */
    USER_AGREEMENT,
    /**
     * 关于我们
     */
    ABOUT_US,
}
