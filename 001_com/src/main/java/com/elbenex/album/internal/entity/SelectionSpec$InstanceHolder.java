package com.elbenex.album.internal.entity;

import com.amap.api.col._2sl.hw;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.global.AlbumType;

public abstract class SelectionSpec$InstanceHolder {

    /**
     * One shared spec, built once when this holder class is first loaded. Both loaders read it
     * inside loadInBackground.
     */
    public static final SelectionSpec INSTANCE = createInstance();

    /**
     * Unlike reset(), this sets albumType, isHideStatusBar and isShowReportButton. hasInited stays
     * false until reset() runs.
     */
    private static SelectionSpec createInstance() {
        SelectionSpec selectionSpec = new SelectionSpec();
        selectionSpec.finalFilterType = 7;
        selectionSpec.filterType = 7;
        selectionSpec.filterButtonShow = true;
        selectionSpec.displayDateMode = DisplayDateMode.DISPLAY_NONE;
        selectionSpec.maxSelectable = 9;
        selectionSpec.spanCount = 4;
        selectionSpec.logInterface = new hw(12);
        selectionSpec.albumType = AlbumType.STANDARD;
        selectionSpec.isHideStatusBar = false;
        selectionSpec.showAllPhonesMedia = false;
        selectionSpec.isShowReportButton = true;
        return selectionSpec;
    }
}
