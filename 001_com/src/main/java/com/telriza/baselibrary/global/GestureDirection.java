package com.telriza.baselibrary.global;

/**
 * Four swipe directions only; there is no value for no movement.
 */
public enum GestureDirection {
    UP, //手势上滑
    DOWN, //手势下滑
    LEFT, //手势左滑
    RIGHT, //手势右滑
}
