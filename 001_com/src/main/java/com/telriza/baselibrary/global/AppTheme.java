package com.telriza.baselibrary.global;

/**
 * Constant stores the default, NIGHT, by name, so renaming a constant changes that string.
 */
public enum AppTheme {
    LIGHT,// 主题白色
    NIGHT,// 主题黑色
    AUTO// 自动切换
}
