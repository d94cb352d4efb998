/*
 * Declares one callback that hands over a path together with an untyped list.
 */
package com.elbenex.album.listener;

import java.util.ArrayList;

/**
 * 返回图片数据到其他界面的接口
 */
public interface OnImageReportListener {

    void onImageReport(String path, ArrayList arrayList);

}
