/*
 * Keeps one shared list of temperature-measurement entries (points, lines and rectangles) and
 * turns raw sensor temperatures into corrected, formatted values. Entries are added or refreshed
 * by id through addTempSetInfo, looked up, relabelled or removed by id, and replaced when the user
 * confirms the settings dialog. dealLongClickAction maps a long-press position onto the on-screen
 * readout grid for the current rotation and opens that entry's dialog. Correction needs setParams,
 * setIrcmd and setPROJECT_INFO to be called first. Until then getCompensateTempById returns its
 * input unchanged, and handleTempForCurrentUnit then formats the result in the unit stored in
 * MMKV.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.l_2;
import com.blankj.utilcode.util.s;
import com.dalvitro.baselibrary.bean.TempSetInfo;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.widget.LineView;
import com.dalvitro.baselibrary.widget.PointView;
import com.dalvitro.baselibrary.widget.RectView;
import com.dalvitro.baselibrary.widget.TempOperateSettingDialog;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A process-wide singleton reached through getInstance. It holds the entry list, the last dialog
 * opened by a long press, and the correction inputs used by getCompensateTempById.
 */
public class TempSetHelper {

    /**
     * Created lazily by getInstance. onDestroy sets it back to null, so the next getInstance call
     * builds a fresh helper with an empty list and no correction data.
     */
    private static TempSetHelper mInstance = null;

    /**
     * The default MMKV store is read for the measurement temperature ("TEMP_MODE_TEMP"), the
     * distance ("TEMP_MODE_DISTANCE"), the display unit ("TEMP_UNIT") and the "isHumanTempMeaOpen"
     * switch.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Only the dialog opened from dealLongClickAction is kept here, so that onDismissDialog can
     * close it. Dialogs opened by calling showTempOperateSettingDialog directly are not tracked.
     */
    private TempOperateSettingDialog tempOperateSettingDialog;

    /**
     * A CopyOnWriteArrayList, so the for-each loops below iterate over a snapshot and do not throw
     * if another thread adds or removes an entry at the same time. Each entry is keyed by the id
     * of its TemperatureResult.
     */
    private CopyOnWriteArrayList<TempSetInfo> tempSetInfoList = new CopyOnWriteArrayList<>();


    /**
     * Correction tables passed into ircmd.temperatureCorrection. Both must be non-null for
     * getCompensateTempById to correct anything.
     */
    private byte[] tau_data_H;
    private byte[] tau_data_L;
    /**
     * Zero means "not set"; getCompensateTempById skips correction while it is zero, and onDestroy
     * resets it to zero.
     */
    private long tempinfo = 0;

    private short[] nuc_table_high;
    private short[] nuc_table_low;
    /**
     * The gain mode passed on every correction call. It starts at HIGH_GAIN and changes only
     * through setGainStatus.
     */
    private CommonParams.GainStatus gainStatus = CommonParams.GainStatus.HIGH_GAIN;//初始高增益
    /**
     * The correction call is made on this object; while it is null, temperatures pass through
     * uncorrected.
     */
    private IRCMD ircmd;
    /**
     * Only tested for null in the correction gate of getCompensateTempById, so correction stays
     * off until setPROJECT_INFO gives it a non-null array.
     */
    private byte[] PROJECT_INFO;


    private TempSetHelper() {
    }


    /**
     * Synchronized so that two threads calling this at the same time cannot each create an
     * instance.
     */
    public static synchronized TempSetHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TempSetHelper();
        }
        return mInstance;

    }

    /**
     * Builds and shows a settings dialog for one entry and returns it, or returns null without
     * showing anything when tempSetInfo is null. On confirm, the edited entry is written back into
     * the shared list before the caller's listener is told.
     */
    public TempOperateSettingDialog showTempOperateSettingDialog(Context context, TempSetInfo tempSetInfo, TempOperateSettingDialog.OnTempOperateSetListener onTempOperateSetListener) {
        // getTempSetInfoById returns null for an unknown id, so a long press on an entry that is
        // not in the list ends here.
        if (tempSetInfo == null) {
            return null;
        }
        // A new dialog is made on every call. The field of the same name is set only by
        // dealLongClickAction, from the return value.
        TempOperateSettingDialog tempOperateSettingDialog = new TempOperateSettingDialog(context, tempSetInfo);
        // The caller's listener is wrapped rather than passed through, so the list is always
        // updated first, and a null caller listener is still allowed.
        tempOperateSettingDialog.setOnTempOperateSetListener(new TempOperateSettingDialog.OnTempOperateSetListener() {
            @Override
            public void onTempSetConfirm(TempSetInfo tempSetInfo) {
                // Locks the same monitor as addTempSetInfo and removeTempSetInfo, so the loop
                // cannot interleave with their add or remove. Every element with a matching id is
                // replaced by the confirmed object.
                synchronized (TempSetHelper.this) {
                    for (int i = 0; i < tempSetInfoList.size(); i++) {
                        if (tempSetInfoList.get(i).getId().equals(tempSetInfo.getId())) {
                            tempSetInfoList.set(i, tempSetInfo);
                        }
                    }
                }
                // The caller gets the confirmed object, which is now the same instance held in the
                // list.
                if (onTempOperateSetListener != null) {
                    onTempOperateSetListener.onTempSetConfirm(tempSetInfo);
                }
            }
        });
        tempOperateSettingDialog.show();
        return tempOperateSettingDialog;
    }

    /**
     * Linear scan that returns the first entry whose id equals the argument, or null when none
     * matches. The list itself is handed back, not a copy, so the caller can change the entry in
     * place.
     */
    public TempSetInfo getTempSetInfoById(String id) {
        if (tempSetInfoList == null) {
            return null;
        }
        // getId() is called on each element, so every stored entry must have a non-null id.
        for (TempSetInfo tempSetInfo : tempSetInfoList) {
            if (tempSetInfo.getId().equals(id)) {
                return tempSetInfo;
            }
        }
        return null;
    }

    /**
     * Updates label and content in place on the first entry with a matching id, without taking the
     * helper's lock. An unknown id leaves the list unchanged.
     */
    public void setLabelById(String id, String label, String content) {
        for (TempSetInfo tempSetInfo : tempSetInfoList) {
            if (tempSetInfo.getId().equals(id)) {
                tempSetInfo.setLabel(label);
                tempSetInfo.setContent(content);
                break;
            }
        }
    }

    /**
     * Finds which measurement readout a long press landed on and opens its settings dialog. The
     * readouts are drawn in up to three rows, one per kind that exists, in the order line, point,
     * rectangle, with up to three items per row. The row is chosen by the coordinate across the
     * rows and the slot (index 0 to 2) by the other coordinate, compared with the REG_COE_HEIGHT
     * thresholds. Points use the pointView_ thresholds. A press that falls in no band or slot
     * returns without opening anything.
     */
    public void dealLongClickAction(Context context, int mode, int pseudoFrameWidth, int pseudoFrameHeight,
                                    int tempTextWidth, float mTouchX, float mTouchY, int lineCou, int pointCou, int rectCou,
                                    ArrayList<PointView> pointViewArrayListTmp, ArrayList<LineView> lineViewArrayListTmp,
                                    ArrayList<RectView> rectViewArrayListTmp, TempOperateSettingDialog.OnTempOperateSetListener onTempOperateSetListener,
                                    int pointView_REG_COE_HEIGHT1, int pointView_REG_COE_HEIGHT2, int pointView_REG_COE_HEIGHT3,
                                    int REG_COE_HEIGHT1, int REG_COE_HEIGHT2, int REG_COE_HEIGHT3
    ) {
        // These two values are used only for logging and, in mode 90, for measuring slots from the
        // right edge.
        int screenWidth = s.b();
        int screenHeight = s.a();
        // 每行之间的间隔
        int interval = f_2.a(tempTextWidth + 10);


        // Logs every layout input, which helps when a press lands in none of the bands.
        l_2.e("dealLongClickAction->lineCou = " + lineCou + " pointCou = " + pointCou + "\nrectCou = " + rectCou + " degree = " + mode
                + " startX = " + mTouchX + " startY = " + mTouchY + "\nscreenWidth = " + screenWidth + " screenHeight = " + screenHeight
                + " viewHeight=" + pseudoFrameHeight + "\nviewWidth=" + pseudoFrameWidth + " interval = " + interval
                + " textWidth = " + f_2.a(tempTextWidth)
        );

        // Counts how many kinds are present, from 0 to 3. This is the number of rows drawn, and a
        // row band counts only if its position is within this count. For example, with lineCou 0,
        // pointCou 2 and rectCou 1 the count is 2, so row one shows points and row two shows
        // rectangles.
        int tempSetViewCou = 0;
        if (lineCou > 0) {
            tempSetViewCou++;
        }
        if (pointCou > 0) {
            tempSetViewCou++;
        }
        if (rectCou > 0) {
            tempSetViewCou++;
        }


        // In mode 90 the rows run down from the top: row n covers Y from n times interval up to
        // that plus f_2.a(tempTextWidth). Slots are measured leftward from screenWidth, with slot
        // 0 nearest the right edge. All comparisons here are strict, so a press exactly on a
        // boundary matches no slot.
        if (mode == 90) { //按照右边栏判断
            // Row one holds lines if there are any, otherwise points, otherwise rectangles.
            if (mTouchY < f_2.a(tempTextWidth) && tempSetViewCou > 0) { //右边栏第一行
                if (lineCou > 0) {
                    int index = -1;
                    // Each slot also requires the count to exceed its index, so a press over slot
                    // 2 with only two lines returns instead of reading past the list.
                    if (mTouchX > (screenWidth - REG_COE_HEIGHT1) && lineCou > 0) {
                        index = 0;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT2 && mTouchX < screenWidth - REG_COE_HEIGHT1 && lineCou > 1) {
                        index = 1;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT3 && mTouchX < screenWidth - REG_COE_HEIGHT2 && lineCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    // get(index) needs the view list to hold at least as many entries as the
                    // matching count allows. The id from the view is then resolved back to its
                    // shared entry.
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(lineViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    if (mTouchX > (screenWidth - pointView_REG_COE_HEIGHT1) && pointCou > 0) {
                        index = 0;
                    } else if (mTouchX > screenWidth - pointView_REG_COE_HEIGHT2 && mTouchX < screenWidth - pointView_REG_COE_HEIGHT1 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchX > screenWidth - pointView_REG_COE_HEIGHT3 && mTouchX < screenWidth - pointView_REG_COE_HEIGHT2 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {
                    int index = -1;
                    if (mTouchX > (screenWidth - REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT2 && mTouchX < screenWidth - REG_COE_HEIGHT1 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT3 && mTouchX < screenWidth - REG_COE_HEIGHT2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }
            } else if (mTouchY > interval && mTouchY < interval + f_2.a(tempTextWidth) && tempSetViewCou > 1) {//  右边栏第二行

                // In row two, lineCou 0 means row one showed points, so this row holds rectangles.
                // Otherwise row one showed lines, so this row holds points if there are any, and
                // rectangles if not.
                if (lineCou == 0) {
                    int index = -1;


                    if (mTouchX > (screenWidth - REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT2 && mTouchX < screenWidth - REG_COE_HEIGHT1 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT3 && mTouchX < screenWidth - REG_COE_HEIGHT2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    if (mTouchX > (screenWidth - pointView_REG_COE_HEIGHT1) && pointCou > 0) {
                        index = 0;
                    } else if (mTouchX > screenWidth - pointView_REG_COE_HEIGHT2 && mTouchX < screenWidth - pointView_REG_COE_HEIGHT1 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchX > screenWidth - pointView_REG_COE_HEIGHT3 && mTouchX < screenWidth - pointView_REG_COE_HEIGHT2 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {
                    int index = -1;
                    if (mTouchX > (screenWidth - REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT2 && mTouchX < screenWidth - REG_COE_HEIGHT1 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchX > screenWidth - REG_COE_HEIGHT3 && mTouchX < screenWidth - REG_COE_HEIGHT2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }


            } else if (mTouchY > interval * 2 && mTouchY < interval * 2 + f_2.a(tempTextWidth) && tempSetViewCou > 2) {// 右边栏第三行
                // A third row exists only when all three kinds are present, and it always holds
                // rectangles.
                int index = -1;
                if (mTouchX > (screenWidth - REG_COE_HEIGHT1) && rectCou > 0) {
                    index = 0;
                } else if (mTouchX > screenWidth - REG_COE_HEIGHT2 && mTouchX < screenWidth - REG_COE_HEIGHT1 && rectCou > 1) {
                    index = 1;
                } else if (mTouchX > screenWidth - REG_COE_HEIGHT3 && mTouchX < screenWidth - REG_COE_HEIGHT2 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

            }
        } else if (mode == 270) { //按照左边栏判断
            // In mode 270 the rows run upward from the bottom of the frame: row one covers the
            // last f_2.a(tempTextWidth) of pseudoFrameHeight, and each later row is shifted up by
            // interval. Slots are measured from X = 0 rightward against the thresholds.
            if (mTouchY >= pseudoFrameHeight - f_2.a(tempTextWidth) && tempSetViewCou > 0) {  //左边栏第一行
                if (lineCou > 0) {
                    int index = -1;
                    // Slot 0 is any X below the first threshold, so presses near the left edge of
                    // row one pick the first item.
                    if (mTouchX < REG_COE_HEIGHT1 && lineCou > 0) {
                        index = 0;
                    } else if (mTouchX >= REG_COE_HEIGHT1 && mTouchX < REG_COE_HEIGHT2 && lineCou > 1) {
                        index = 1;
                    } else if (mTouchX >= REG_COE_HEIGHT2 && mTouchX < REG_COE_HEIGHT3 && lineCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(lineViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    // For points the first slot includes the threshold value itself (<=), while
                    // the line slots above exclude it.
                    if (mTouchX <= pointView_REG_COE_HEIGHT1 && pointCou > 0) {
                        index = 0;
                    } else if (mTouchX > pointView_REG_COE_HEIGHT1 && mTouchX < pointView_REG_COE_HEIGHT2 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchX >= pointView_REG_COE_HEIGHT2 && mTouchX < pointView_REG_COE_HEIGHT3 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {
                    int index = -1;
                    if (mTouchX <= REG_COE_HEIGHT1 && rectCou > 0) {
                        index = 0;
                    } else if (mTouchX > REG_COE_HEIGHT1 && mTouchX < REG_COE_HEIGHT2 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchX >= REG_COE_HEIGHT2 && mTouchX < REG_COE_HEIGHT3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }
            } else if (mTouchY >= pseudoFrameHeight - interval - f_2.a(tempTextWidth) && mTouchY <= pseudoFrameHeight - interval && tempSetViewCou > 1) { //左边栏第二行

                // Same row-two selection as in mode 90: rectangles when there are no lines,
                // otherwise points if present, else rectangles.
                if (lineCou == 0) {

                    int index = -1;
                    if (mTouchX <= (REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchX > (REG_COE_HEIGHT1) && mTouchX <= REG_COE_HEIGHT2 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchX > (REG_COE_HEIGHT2) && mTouchX <= REG_COE_HEIGHT3 && rectCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    if (mTouchX <= (pointView_REG_COE_HEIGHT1) && pointCou > 0) {
                        index = 0;
                    } else if (mTouchX > (pointView_REG_COE_HEIGHT1) && mTouchX <= pointView_REG_COE_HEIGHT2 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchX > (pointView_REG_COE_HEIGHT2) && mTouchX <= pointView_REG_COE_HEIGHT3 && pointCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {
                    int index = -1;
                    if (mTouchX <= (REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchX > (REG_COE_HEIGHT1) && mTouchX <= REG_COE_HEIGHT2 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchX > (REG_COE_HEIGHT2) && mTouchX <= REG_COE_HEIGHT3 && rectCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }

            } else if (mTouchY >= pseudoFrameHeight - interval * 2 - f_2.a(tempTextWidth) && mTouchY <= pseudoFrameHeight - interval * 2 && tempSetViewCou > 2) { //左边栏第三行
                // Row three is again only for rectangles, and only when all three kinds exist.
                int index = -1;
                if (mTouchX <= (REG_COE_HEIGHT1) && rectCou > 0) {
                    index = 0;
                } else if (mTouchX > (REG_COE_HEIGHT1) && mTouchX <= REG_COE_HEIGHT2 && rectCou > 1) {
                    index = 1;
                } else if (mTouchX > (REG_COE_HEIGHT2) && mTouchX <= REG_COE_HEIGHT3 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
            }

        } else if (mode == 180) {//按照底边栏判断
            // In mode 180 the rows run leftward from the right edge of the frame (X against
            // pseudoFrameWidth). Slots are measured upward from the bottom (Y against
            // pseudoFrameHeight minus each threshold).
            if (mTouchX >= pseudoFrameWidth - f_2.a(tempTextWidth) && tempSetViewCou > 0) {//底边栏第一行
                if (lineCou > 0) {
                    int index = -1;
                    // Slot 0 is the band closest to the bottom; for example, with
                    // pseudoFrameHeight 1000 and REG_COE_HEIGHT1 120, any Y from 880 up picks
                    // index 0.
                    if (mTouchY >= (pseudoFrameHeight - REG_COE_HEIGHT1) && lineCou > 0) {
                        index = 0;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT2 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT1 && lineCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT3 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT2 && lineCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(lineViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    if (mTouchY >= (pseudoFrameHeight - pointView_REG_COE_HEIGHT1) && pointCou > 0) {
                        index = 0;
                    } else if (mTouchY >= pseudoFrameHeight - pointView_REG_COE_HEIGHT2 && mTouchY < pseudoFrameHeight - pointView_REG_COE_HEIGHT1 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pseudoFrameHeight - pointView_REG_COE_HEIGHT3 && mTouchY < pseudoFrameHeight - pointView_REG_COE_HEIGHT2 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {
                    int index = -1;
                    if (mTouchY >= (pseudoFrameHeight - REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT2 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT1 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT3 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }
            } else if (mTouchX >= pseudoFrameWidth - interval - f_2.a(tempTextWidth) && mTouchX <= pseudoFrameWidth - interval && tempSetViewCou > 1) { //底边栏第二行

                // Row two follows the same kind order as the other rotations.
                if (lineCou == 0) {
                    int index = -1;
                    if (mTouchY >= (pseudoFrameHeight - REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT2 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT1 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT3 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT2 && rectCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    if (mTouchY >= (pseudoFrameHeight - pointView_REG_COE_HEIGHT1) && pointCou > 0) {
                        index = 0;
                    } else if (mTouchY >= pseudoFrameHeight - pointView_REG_COE_HEIGHT2 && mTouchY < pseudoFrameHeight - pointView_REG_COE_HEIGHT1 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pseudoFrameHeight - pointView_REG_COE_HEIGHT3 && mTouchY < pseudoFrameHeight - pointView_REG_COE_HEIGHT2 && pointCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {

                    int index = -1;
                    if (mTouchY >= (pseudoFrameHeight - REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT2 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT1 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT3 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT2 && rectCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }

            } else if (mTouchX >= pseudoFrameWidth - interval * 2 - f_2.a(tempTextWidth) && mTouchX < pseudoFrameWidth - interval * 2 && tempSetViewCou > 2) {//底边栏第三行
                // Unlike rows one and two in this mode, the upper X bound here is strict.
                int index = -1;
                if (mTouchY >= (pseudoFrameHeight - REG_COE_HEIGHT1) && rectCou > 0) {
                    index = 0;
                } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT2 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT1 && rectCou > 1) {
                    index = 1;
                } else if (mTouchY >= pseudoFrameHeight - REG_COE_HEIGHT3 && mTouchY < pseudoFrameHeight - REG_COE_HEIGHT2 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
            }
        } else { //正常模式
            // Any other mode value is handled as the unrotated layout. Rows run rightward from X =
            // 0 and slots run down from Y = 0. For example, if f_2.a(tempTextWidth) is 100 and
            // interval is 110, X = 150 falls in row two, X = 105 falls between rows and matches
            // nothing.
            if (mTouchX < f_2.a(tempTextWidth) && tempSetViewCou > 0) { //左边栏第一行
                if (lineCou > 0) {
                    int index = -1;
                    // With REG_COE_HEIGHT1 80 and REG_COE_HEIGHT2 160, Y = 50 gives index 0 and Y
                    // = 120 gives index 1 when lineCou is at least 2.
                    if (mTouchY < REG_COE_HEIGHT1 && lineCou > 0) {
                        index = 0;
                    } else if (mTouchY >= (REG_COE_HEIGHT1) && mTouchY < REG_COE_HEIGHT2 && lineCou > 1) {
                        index = 1;
                    } else if (mTouchY >= REG_COE_HEIGHT2 && mTouchY < REG_COE_HEIGHT3 && lineCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(lineViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    if (mTouchY < pointView_REG_COE_HEIGHT1 && pointCou > 0) {
                        index = 0;
                    } else if (mTouchY >= (pointView_REG_COE_HEIGHT1) && mTouchY < pointView_REG_COE_HEIGHT2 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pointView_REG_COE_HEIGHT2 && mTouchY < pointView_REG_COE_HEIGHT3 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {
                    int index = -1;
                    if (mTouchY < REG_COE_HEIGHT1 && rectCou > 0) {
                        index = 0;
                    } else if (mTouchY >= (REG_COE_HEIGHT1) && mTouchY < REG_COE_HEIGHT2 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchY >= REG_COE_HEIGHT2 && mTouchY < REG_COE_HEIGHT3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }
            } else if (mTouchX > interval && mTouchX < interval + f_2.a(tempTextWidth) && tempSetViewCou > 1) { // 左边栏第二行
                // Row two: rectangles when there are no lines, otherwise points if present, else
                // rectangles.
                if (lineCou == 0) {
                    int index = -1;
                    if (mTouchY < (REG_COE_HEIGHT1) && rectCou > 0) {
                        index = 0;
                    } else if (mTouchY >= (REG_COE_HEIGHT1) && mTouchY < REG_COE_HEIGHT2 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchY >= REG_COE_HEIGHT2 && mTouchY < REG_COE_HEIGHT3 && rectCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                } else if (pointCou > 0) {
                    int index = -1;
                    if (mTouchY < pointView_REG_COE_HEIGHT1 && pointCou > 0) {
                        index = 0;
                    } else if (mTouchY >= pointView_REG_COE_HEIGHT1 && mTouchY < pointView_REG_COE_HEIGHT2 && pointCou > 1) {
                        index = 1;
                    } else if (mTouchY >= pointView_REG_COE_HEIGHT2 && mTouchY < pointView_REG_COE_HEIGHT3 && pointCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(pointViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
                } else {
                    int index = -1;
                    if (mTouchY < REG_COE_HEIGHT1 && rectCou > 0) {
                        index = 0;
                    } else if (mTouchY >= REG_COE_HEIGHT1 && mTouchY < REG_COE_HEIGHT2 && rectCou > 1) {
                        index = 1;
                    } else if (mTouchY >= REG_COE_HEIGHT2 && mTouchY < REG_COE_HEIGHT3 && rectCou > 2) {
                        index = 2;
                    }

                    if (index < 0) {
                        return;
                    }
                    tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);

                }
            } else if (mTouchX >= interval * 2 && mTouchX < interval * 2 + f_2.a(tempTextWidth) && tempSetViewCou > 2) { // 左边栏第三行
                // The lower bound here is inclusive (>=), whereas row two's is strict.
                int index = -1;
                if (mTouchY < REG_COE_HEIGHT1 && rectCou > 0) {
                    index = 0;
                } else if (mTouchY >= REG_COE_HEIGHT1 && mTouchY < REG_COE_HEIGHT2 && rectCou > 1) {
                    index = 1;
                } else if (mTouchY >= REG_COE_HEIGHT2 && mTouchY < REG_COE_HEIGHT3 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                tempOperateSettingDialog = showTempOperateSettingDialog(context, getTempSetInfoById(rectViewArrayListTmp.get(index).getId()), onTempOperateSetListener);
            }

        }

    }


    /**
     * Adds a new entry or, when an entry with the same id already exists, only refreshes its
     * TemperatureResult, so repeated calls for one id keep a single entry. Synchronized on the
     * helper, like the dialog confirm and removeTempSetInfo.
     */
    public synchronized void addTempSetInfo(TempInfoMode tempInfoMode, TemperatureResult temperatureResult) {
        // isExistInList does the refresh as a side effect. The label and mode of an existing entry
        // are left untouched.
        if (isExistInList(temperatureResult.getId(), temperatureResult)) {
            return;
        }
        // The field is initialised at construction and never set to null in the shown code, so
        // this creates a list only if that changes.
        if (tempSetInfoList == null) {
            tempSetInfoList = new CopyOnWriteArrayList<>();
        }
        TempSetInfo tempSetInfo = new TempSetInfo();
        tempSetInfo.setTemperatureResult(temperatureResult);
        tempSetInfo.setId(temperatureResult.getId());
        tempSetInfo.setTempInfoMode(tempInfoMode);
        // The label is copied from the view that matches the result's own mode, which may differ
        // from the tempInfoMode argument stored above. For any other mode the label is left unset.
        if (temperatureResult.getTempInfoMode() == TempInfoMode.POINT) {
            tempSetInfo.setLabel(temperatureResult.getPointView().getmLabel());
        } else if (temperatureResult.getTempInfoMode() == TempInfoMode.LINE) {
            tempSetInfo.setLabel(temperatureResult.getLineView().getmLabel());
        } else if (temperatureResult.getTempInfoMode() == TempInfoMode.RECTANGLE) {
            tempSetInfo.setLabel(temperatureResult.getRectView().getmLabel());
        }
        // New entries go at the end, so list order follows the order of first addition.
        tempSetInfoList.add(tempSetInfo);
    }

    /**
     * Returns the live list, not a copy; changes made through it are seen by every user of the
     * helper.
     */
    public CopyOnWriteArrayList<TempSetInfo> getTempSetInfoList() {
        return tempSetInfoList;
    }


    /**
     * 判断是否存在对应Id的TempSetInfo，存在时更新其测温结果
     */
    public boolean isExistInList(String id, TemperatureResult temperatureResult) {
        // Called from the synchronized addTempSetInfo, but it takes no lock itself when called
        // directly. Only the first match is refreshed.
        for (TempSetInfo tempSetInfo : tempSetInfoList) {
            if (tempSetInfo.getId().equals(id)) {
                // Updates the entry in place, so anyone holding this TempSetInfo sees the new
                // result at once.
                tempSetInfo.setTemperatureResult(temperatureResult);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with the given id; an unknown id is a no-op.
     */
    public synchronized void removeTempSetInfo(String id) {
        if (tempSetInfoList != null) {
            // Index-based removal on a CopyOnWriteArrayList is consistent here because add and
            // remove both run under this helper's lock.
            for (int i = 0; i < tempSetInfoList.size(); i++) {
                if (tempSetInfoList.get(i).getId().equals(id)) {
                    tempSetInfoList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * tem 是出厂未经过任何矫正的返回温度值
     */
    public float getCompensateTempById(String id, float tem) {
        //温度大于-20度，且查表矫正的参数由数据时才进行二次枚举
        if (tem > -20 && tau_data_H != null && tau_data_L != null && tempinfo != 0 && ircmd != null && PROJECT_INFO != null) {
            //查表矫正,计算摄氏温度
            float temCorrDefradi = BaseTempUtil.getTemCorrDefradi();
            // Correction runs only when tem is above -20 and the two tau tables, a non-zero
            // tempinfo, ircmd and PROJECT_INFO are all set. Otherwise the raw value comes back
            // unchanged. The measurement temperature defaults to Constant.defTempMeaModeTempUnitC
            // when "TEMP_MODE_TEMP" has never been stored.
            float temper_mode = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);
            // The same stored value is passed both as temp_th and as temper_mode.
            float temp_th = temper_mode;
            float dist_mode = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);
            // A fixed 0.8 is passed in the emi_mode position, so this value does not come from
            // settings.
            float emi_mode = 0.8F;
            // The correction also depends on gainStatus, so a gain switch must reach setGainStatus
            // before later readings are corrected for it.
            float tempCorr = ircmd.temperatureCorrection(tem, tau_data_H, tau_data_L, temCorrDefradi, temp_th, temper_mode, dist_mode, emi_mode, tempinfo, gainStatus);

            // The corrected value replaces tem only if it is a number and within -10000 to 10000.
            // A NaN or out-of-range result falls back to the raw reading.
            if (!Double.isNaN(tempCorr) && !Float.isNaN(tempCorr) && !(tempCorr > 10000) && !(tempCorr < -10000)) {
                BigDecimal b1 = new BigDecimal(tempCorr);
                // FLOOR rounds toward negative infinity at two decimals: 36.4567 becomes 36.45 and
                // -3.456 becomes -3.46. The BigDecimal holds the float's exact binary value, so a
                // float stored just below a two-decimal value drops by 0.01.
                float value = b1.setScale(2, RoundingMode.FLOOR).floatValue();
                tem = value;
            }
        }
        return tem;
    }

    /**
     * Corrects the reading and formats it for the display unit in one step. The human-temperature
     * switch is not consulted here.
     */
    public String handleOperateTemp(float tem) {
        return handleTempForCurrentUnit(getCompensateTempById(null, tem));
    }



    /**
     * Returns a Celsius value. When the "isHumanTempMeaOpen" switch is on, it uses HumanTempUtil's
     * processing and skips the correction tables; otherwise it uses getCompensateTempById.
     */
    public float handleOperateTempForUnitC(String id, float temperature) {
        float resultTem = temperature;
        if (mmkv.getBoolean("isHumanTempMeaOpen", false)) {
            resultTem = HumanTempUtil.getHumanTempWithProcessWithUnitC(resultTem);
        }else{
            resultTem = getCompensateTempById(id, resultTem);
        }
        // Formatting with BaseTempUtil.decimalFormat00 and parsing back trims the float to
        // whatever precision that format keeps.
        String resultTemStr = BaseTempUtil.decimalFormat00.format(resultTem);
        resultTem = Float.parseFloat(resultTemStr);
        return resultTem;
    }

    /**
     * 根据单位显示温度
     *
     * @param temp 进来的温度永远是摄氏度
     */
    public String handleTempForCurrentUnit(float temp) {
        // The unit is stored as the TempUnit's toString text, with Celsius as the default. Any
        // stored text other than the F or K values is shown as Celsius.
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String result;
        // For F and K the Celsius value goes through TempUtil.dealTempWithUnit as a string, is
        // parsed back to a float, and is then formatted by the unit-specific HumanTempUtil method.
        if (unit.equals(TempUnit.UNITF.toString())) {
            result = HumanTempUtil.formatHumanTempWithProcessWithUnitF(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(temp), TempUnit.UNITF.toString())));
        } else if (unit.equals(TempUnit.UNITK.toString())) {
            result = HumanTempUtil.formatHumanTempWithProcessWithUnitK(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(temp), TempUnit.UNITK.toString())));
        } else {
            result = HumanTempUtil.formatHumanTempWithProcessWithUnitC(temp);
        }
        return result;
    }

    /**
     * Closes the dialog last opened by dealLongClickAction, if any. The field is cleared either
     * way, so a second call does nothing.
     */
    public void onDismissDialog() {
        if (tempOperateSettingDialog != null) {
            tempOperateSettingDialog.dismiss();
        }
        // Clearing the reference lets the dialog and its Context be released once it is dismissed.
        tempOperateSettingDialog = null;
    }

    /**
     * Resets the singleton so the next getInstance call starts fresh. The entry list, ircmd and
     * PROJECT_INFO stay on this old object.
     */
    public void onDestroy() {
        l_2.e("onDestroy");
        // Code still holding this old instance keeps working, but with cleared tau data and a zero
        // tempinfo its getCompensateTempById returns readings uncorrected.
        mInstance = null;
        tau_data_H = null;
        tau_data_L = null;
        tempinfo = 0;
    }

    /**
     * Affects only later correction calls; values already returned are not recomputed.
     */
    public void setGainStatus(CommonParams.GainStatus gainStatus) {
        this.gainStatus = gainStatus;
    }

    /**
     * Supplies the correction tables. Each array must be non-null with at least 101 elements,
     * because the log line reads index 100 before anything is stored. A shorter array throws there
     * and leaves the previous values in place.
     */
    public void setParams(byte[] tau_data_H, byte[] tau_data_L, long tempinfo, short[] nuc_table_high, short[] nuc_table_low) {
        // A non-zero tempinfo together with both tau tables, plus ircmd and PROJECT_INFO, turns on
        // correction in getCompensateTempById.
        l_2.a("TempSetHelper->tau_data_H[100]=" + tau_data_H[100] + " tau_data_L[100]=" + tau_data_L[100] + "\nnuc_table_high[100]" + nuc_table_high[100] + " nuc_table_low[100]=" + nuc_table_low[100] + "\ntau_data_H.length=" + tau_data_H.length + " tau_data_L.length=" + tau_data_L.length
                + "\nnuc_table_high.length=" + nuc_table_high.length + " nuc_table_low.length=" + nuc_table_low.length);
        // The array references are stored as given, so later changes to those arrays by the caller
        // show up in later corrections.
        this.tau_data_H = tau_data_H;
        this.tau_data_L = tau_data_L;
        this.tempinfo = tempinfo;
        this.nuc_table_high = nuc_table_high;
        this.nuc_table_low = nuc_table_low;
    }

    /**
     * Must be called with a non-null IRCMD before any correction can happen.
     */
    public void setIrcmd(IRCMD ircmd) {
        this.ircmd = ircmd;
    }

    /**
     * Any non-null array meets the correction gate; its contents are not read here.
     */
    public void setPROJECT_INFO(byte[] PROJECT_INFO) {
        this.PROJECT_INFO = PROJECT_INFO;
    }
}
