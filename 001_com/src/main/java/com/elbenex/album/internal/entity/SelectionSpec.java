/*
 * Holds the album picker's runtime settings in one process-wide mutable object, reached through
 * getInstance or InstanceHolder.INSTANCE, whose fields the loaders read directly while they work.
 * The holder creates it on first use with a partial set of defaults. reset() writes a different,
 * wider set, including the engine, theme, orientation, logger and flags, but leaves albumType,
 * isHideStatusBar, isShowReportButton, the listeners and fromConfiguration as they were. No field
 * is synchronized, so the code that sets options and the background loaders share the object
 * without locking.
 */
package com.elbenex.album.internal.entity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.elbenex.album.R;
import com.elbenex.album.constant.AlbumConstantKt;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.global.AlbumType;
import com.elbenex.album.listener.OnImageEditListener;
import com.elbenex.album.listener.OnImageReportListener;
import com.elbenex.album.listener.OnSelectedListener;
import com.elbenex.album.engine.impl.GlideEngine;
import com.elbenex.album.util.AlbumLog;
import com.telriza.baselibrary.util.AlbumUtilListener;

/**
 * Structure modeling items of runtime configurations from builder.
 */
public final class SelectionSpec {

    public boolean hasInited;
    public int themeId;
    public boolean countable; //是否显示多选框       | 是否多选，单选情况下为true相当于选中模式
    public int maxSelectable; //最多选择个数
    public int spanCount;//网格布局的列数
    public GlideEngine imageEngine;//加载图片的方式
    public boolean showPreview;//是否显示预览界面
    public int finalFilterType;//过滤公认的类型（视频和图片） 点击重置恢复到这个
    /**
     * AlbumMediaLoader compares this with finalFilterType: when they differ,
     * DISPLAY_DATE_ONLY_ALL_SELECTOR mode returns the query without date rows.
     */
    public int filterType;//过滤当前显示的类型
    public boolean filterButtonShow;//显示过滤按钮
    public DisplayDateMode displayDateMode;//显示日期的模式
    /**
     * When non-empty, AlbumLoader fills the "all" row's bucket column with the joined bucket ids
     * instead of Album.ALBUM_ID_ALL.
     */
    public String[] folderNames;//显示的文件夹名称
    /**
     * AlbumLoader matches this against bucket display names to set its selectBucketIndex; reset()
     * sets it to the empty string.
     */
    public String defaultFolderName;//默认选中的文件夹名称
    public boolean folderSelectLayoutVisible;//文件夹选择区域的可见性
    public boolean showVideoDurationInThumbnail;//是否在缩略图上显示视频时长时间
    public int orientation;//方向
    public boolean selectMode;//选中模式


    public boolean isShowReportButton;

    public boolean showAllPhonesMedia;

    /**
     * 保存之前的Configuration
     */
    public Configuration fromConfiguration;
    /**
     * 记录相册类型
     */
    public AlbumType albumType;
    public AlbumLog logInterface;
    public boolean isHideStatusBar;
    public OnImageEditListener onImageEditListener;
    /**
     * 是否显示当前界面的多选悬浮按钮
     */
    public boolean showsSelectFloatButton;
    public OnSelectedListener onSelectedListener;
    public String PHOTE_TAG_MAKE;
    /**
     * 图片详情界面刷新监听
     */
    public AlbumUtilListener onImageDetailRefreshListener;

    /**
     * 摄像逻辑下
     * 是否填充详情内容为默认内容
     */
    public boolean customDetail;
    /**
     * 扩展内容，放于图片详情的底部工具栏上面
     */
    public String extDetailContent;
    /**
     * 仅在获取本地图片中延时获取
     */
    public boolean needDelayLoad;

    public OnImageReportListener onImageReportListener;

    /**
     * Sets hasInited to true and restores a fixed set of defaults, such as 9 selectable items, 4
     * columns and both filter types at 7.
     */
    public final void reset() {
        imageEngine = new GlideEngine();
        hasInited = true;
        showPreview = true;
        finalFilterType = 7;
        filterType = 7;
        filterButtonShow = true;
        displayDateMode = DisplayDateMode.DISPLAY_NONE;
        folderNames = null;
        defaultFolderName = "";
        folderSelectLayoutVisible = false;
        showVideoDurationInThumbnail = false;
        themeId = R.style.Theme_Infiray;

        countable = false;
        maxSelectable = 9;
        spanCount = 4;
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        logInterface = new AlbumLog();
        selectMode = false;
        String monthStr = AlbumConstantKt.monthStr;
        customDetail = false;
        extDetailContent = "";
        needDelayLoad = false;
        showAllPhonesMedia = false;
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * True only when multi-select boxes are shown and select mode is on at the same time.
     */
    public final boolean showSelectMode() {
        return countable && selectMode;
    }

    /**
     * The JVM initializes INSTANCE once, when this holder class is first used, so every caller
     * gets the same object.
     */
    public abstract static class InstanceHolder {

        public static final SelectionSpec INSTANCE = createInstance();

        /**
         * Leaves imageEngine, themeId and defaultFolderName at their Java defaults (null, 0, null)
         * until reset() assigns them.
         */
        private static SelectionSpec createInstance() {
            SelectionSpec selectionSpec = new SelectionSpec();
            selectionSpec.finalFilterType = 7;
            selectionSpec.filterType = 7;
            selectionSpec.filterButtonShow = true;
            selectionSpec.displayDateMode = DisplayDateMode.DISPLAY_NONE;
            selectionSpec.maxSelectable = 9;
            selectionSpec.spanCount = 4;
            selectionSpec.logInterface = new AlbumLog();
            selectionSpec.albumType = AlbumType.STANDARD;
            selectionSpec.isHideStatusBar = false;
            selectionSpec.showAllPhonesMedia = false;
            selectionSpec.isShowReportButton = true;
            return selectionSpec;
        }
    }
}
