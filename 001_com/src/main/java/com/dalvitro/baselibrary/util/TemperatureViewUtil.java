/*
 * Turns a long-press position on the temperature view into the line, point or rectangle item whose
 * label was pressed, then opens an edit dialog for that item and reports the confirmed text
 * through OnEditTempClickListener. Labels sit in up to three bands, one per kind present, stacked
 * in the fixed order line, point, rectangle. Each band holds up to three slots whose edges come
 * from the poP and rectP offsets. The degree argument decides which edge the bands start from and
 * which touch coordinate picks the slot. The three show methods all store their dialog in the
 * shared static editLabelDialog, which the confirm callbacks read later.
 */
package com.dalvitro.baselibrary.util;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.a_2;

import com.blankj.utilcode.util.l_2;
import com.blankj.utilcode.util.s;
import com.blankj.utilcode.util.t_2;
import com.blankj.utilcode.util.u_2;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.widget.LineView;
import com.dalvitro.baselibrary.widget.PointView;
import com.dalvitro.baselibrary.widget.RectView;

import java.util.ArrayList;

/**
 * Stateless apart from the two static fields; every member is static, so no instance is ever
 * needed.
 */
public class TemperatureViewUtil {
    /**
     * Shared by all three show methods and read inside their confirm callbacks when the button is
     * pressed, so it holds whichever dialog was opened last, not necessarily the one whose button
     * fired.
     */
    private static Dialog editLabelDialog;
    /**
     * Passed to every edit dialog as its length limit, so all label edits share the same maximum
     * of 6.
     */
    private static int labelMaxLength = 6;

    /**
     * Finds the band from the coordinate across the bands and the slot from the coordinate along
     * them, then calls the matching show method with a slot index of 0 to 2, or -1 when no slot
     * matched. The offsets poP1X..poP3X and rectP1X..rectP3X are cumulative distances from the
     * band's starting edge, so they are expected to increase. Any degree other than 90, 180 or 270
     * takes the final else branch. A touch outside every band opens nothing.
     */
    public static void dealLongClickAction(Context context,int degree,int viewWidth,int viewHeight,int textSize, float startX,
                                           float startY, int lineCou, int pointCou, int rectCou,
                                           ArrayList<PointView> pointViews, ArrayList<LineView> lineViews,
                                           ArrayList<RectView> rectViews,
                                           OnEditTempClickListener onEditTempClickListener,
                                           int poP1X, int poP2X, int poP3X,
                                           int rectP1X, int rectP2X, int rectP3X) {
        int screenWidth = s.b();
        int screenHeight = s.a();
        // Spacing between band starts: band k begins k*dp_10 from its edge. For example, if the
        // text value is 30 and dp_10 is 40, the degree 90 bands cover startY 0..30, 40..70 and
        // 80..110, and a touch at 35 falls in the gap and hits no band.
        int dp_10 = t_2.a(textSize+10);
        l_2.e("dealLongClickAction->lineCou = " + lineCou + " pointCou = " + pointCou +
                "\nrectCou = " + rectCou + " degree = " + degree + " startX = " + startX +
                " startY = " + startY + "\nscreenWidth = " + screenWidth + " screenHeight = " + screenHeight + " viewHeight=" + viewHeight + "\n" +
                "viewWidth=" + viewWidth +" interval = " + dp_10 + " textWidth = " + t_2.a(textSize));
        // Counts kinds, not items, so it runs from 0 to 3; band k is only checked when existCount
        // > k. With 2 lines, 0 points and 1 rectangle it is 2, so a touch in the third band is
        // ignored.
        int existCount = (lineCou > 0 ? 1 : 0) + (pointCou > 0 ? 1 : 0) + (rectCou > 0 ? 1 : 0);
        // A value of -1 tells the show methods to return without opening a dialog.
        int clickPosition = 0;

        // At 90 degrees the bands stack down from the top and are tested on startY, while slots
        // are measured from the right edge as screenWidth minus an offset, so slot 0 is the
        // rightmost. With screenWidth 1080 and rectP1X 200, L1 needs startX > 880.
        if (degree == 90) {
            // The first band belongs to whichever kind comes first in the order line, point,
            // rectangle, so the nested checks test lineCou, then pointCou, then fall back to
            // rectangles.
            if (t_2.a(textSize) > startY && existCount > 0) {
                if (lineCou > 0) {
                    // Line slots use the rectangle offsets rectP1X..rectP3X; there is no separate
                    // set of line offsets.
                    if (startX > screenWidth-rectP1X && lineCou > 0) {// L1
                        clickPosition = 0;
                    }else if (startX > (screenWidth-rectP2X) && startX < (screenWidth-rectP1X) && lineCou > 1) {// L2
                        clickPosition = 1;
                    }else if (startX > (screenWidth-rectP3X) && startX < (screenWidth-rectP2X) &&lineCou > 2) {// L3
                        clickPosition = 2;
                    }else{
                        // Reached when the touch lies outside every slot or the slot it hits has
                        // no item, for example the third slot with lineCou of 2.
                        clickPosition = -1;
                    }
                    showLineViewEditLabelDialog(context,TempInfoMode.LINE,clickPosition, lineViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    if (startX > (screenWidth - poP1X) && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startX > (screenWidth - poP2X) && startX < (screenWidth - poP1X) && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startX > (screenWidth - poP3X) && startX < (screenWidth - poP2X) && pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else {
                    if (startX > (screenWidth - rectP1X) && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startX > (screenWidth - rectP2X) && startX < (screenWidth - rectP1X) && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startX > (screenWidth - rectP3X) && startX < (screenWidth - rectP2X) && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startY > dp_10 && startY < (t_2.a(textSize) + dp_10) && existCount > 1) {
                if (lineCou == 0) {
                    if (startX > (screenWidth - rectP1X) && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startX > (screenWidth - rectP2X) && startX < (screenWidth - rectP1X) && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startX > (screenWidth - rectP3X) && startX < (screenWidth - rectP2X) && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    if (startX > (screenWidth - poP1X) && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startX > (screenWidth - poP2X) && startX < (screenWidth - poP1X) && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startX > (screenWidth - poP3X) && startX < (screenWidth - poP2X) && pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else{
                    if (startX > (screenWidth - rectP1X) && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startX > (screenWidth - rectP2X) && startX < (screenWidth - rectP1X) && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startX > (screenWidth - rectP3X) && startX < (screenWidth - rectP2X) && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startY > dp_10 * 2 && startY < (t_2.a(textSize) + dp_10 * 2) && existCount > 2) {
                if (startX > (screenWidth - rectP1X) && rectCou > 0) {// R1
                    clickPosition = 0;
                } else if (startX > (screenWidth - rectP2X) && startX < (screenWidth - rectP1X) && rectCou > 1) {// R2
                    clickPosition = 1;
                } else if (startX > (screenWidth - rectP3X) && startX < (screenWidth - rectP2X) && rectCou > 2) {// R3
                    clickPosition = 2;
                } else {
                    clickPosition = -1;
                }
                showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);

            }
        } else if (degree == 270) {
            if (startY >= (viewHeight - t_2.a(textSize)) && existCount > 0) {
                if (lineCou > 0) {
                    if (startX < rectP1X && lineCou > 0) {// L1
                        clickPosition = 0;
                    } else if (startX >= rectP1X && startX < rectP2X && lineCou > 1) {// L2
                        clickPosition = 1;
                    } else if (startX >= rectP2X && startX < rectP3X && lineCou > 2) {// L3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showLineViewEditLabelDialog(context,TempInfoMode.LINE,clickPosition, lineViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    // Boundaries here include the edge value (startX <= poP1X), while the line
                    // test above excludes it (startX < rectP1X). A touch exactly on a boundary can
                    // therefore land in different slots depending on the kind.
                    if (startX <= poP1X && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startX > poP1X && startX < poP2X && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startX >= poP2X && startX < poP3X && pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else {
                    if (startX <= rectP1X && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startX > rectP1X && startX < rectP2X && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startX >= rectP2X && startX < rectP3X && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startY >= (viewHeight - dp_10 - t_2.a(textSize)) && startY <= (viewHeight - dp_10) && existCount > 1) {
                if (lineCou == 0) {
                    if (startX <= rectP1X && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startX > rectP1X && startX <= rectP2X && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startX > rectP2X && startX <= rectP3X && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    if (startX <= poP1X && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startX > poP1X && startX <= poP2X && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startX > poP2X && startX <= poP3X && pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else {
                    if (startX <= rectP1X && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startX > rectP1X && startX <= rectP2X && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startX > rectP2X && startX <= rectP3X && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startY >= (viewHeight - dp_10 * 2 - t_2.a(textSize)) && startY <= (viewHeight - dp_10 * 2) && existCount > 2) {
                if (startX <= rectP1X && rectCou > 0) {// R1
                    clickPosition = 0;
                } else if (startX > rectP1X && startX <= rectP2X && rectCou > 1) {// R2
                    clickPosition = 1;
                } else if (startX > rectP2X && startX <= rectP3X && rectCou > 2) {// R3
                    clickPosition = 2;
                } else {
                    clickPosition = -1;
                }
                showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
            }

        } else if (degree == 180) {
            if (startX >= (viewWidth - t_2.a(textSize)) && existCount > 0) {
                if (lineCou > 0) {
                    if (startY >= viewHeight-rectP1X && lineCou > 0) {// L1
                        clickPosition = 0;
                    }else if (startY >= (viewHeight-rectP2X) && startY < (viewHeight-rectP1X) && lineCou > 1) {// L2
                        clickPosition = 1;
                    }else if (startY >= (viewHeight-rectP3X) && startY < (viewHeight-rectP2X) &&lineCou > 2) {// L3
                        clickPosition = 2;
                    }else{
                        clickPosition = -1;
                    }
                    showLineViewEditLabelDialog(context,TempInfoMode.LINE,clickPosition, lineViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    if (startY >= viewHeight-poP1X && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startY >= (viewHeight-poP2X) && startY < (viewHeight-poP1X) && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startY >= (viewHeight-poP3X) && startY < (viewHeight-poP2X) &&pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else if (rectCou > 0) {
                    if (startY >= (viewHeight - rectP1X) && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startY >= (viewHeight - rectP2X) && startY < (viewHeight - rectP1X) && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startY >= (viewHeight - rectP3X) && startY < (viewHeight - rectP2X) && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startX >= (viewWidth - dp_10 - t_2.a(textSize)) && startX <= (viewWidth - dp_10) && existCount > 1) {
                if (lineCou == 0) {
                    if (startY >= (viewHeight - rectP1X) && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startY >= (viewHeight - rectP2X) && startY < (viewHeight - rectP1X) && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startY >= (viewHeight - rectP3X) && startY < (viewHeight - rectP2X) && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    if (startY >= (viewHeight - poP1X) && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startY >= (viewHeight - poP2X) && startY < (viewHeight - poP1X) && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startY >= (viewHeight - poP3X) && startY < (viewHeight - poP2X) && pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else{
                    if (startY >= (viewHeight - rectP1X) && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startY >= (viewHeight - rectP2X) && startY < (viewHeight - rectP1X) && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startY >= (viewHeight - rectP3X) && startY < (viewHeight - rectP2X) && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startX >= (viewWidth - dp_10 * 2 - t_2.a(textSize)) && startX < (viewWidth - dp_10 * 2) && existCount > 2) {
                if (startY >= (viewHeight - rectP1X) && rectCou > 0) {// R1
                    clickPosition = 0;
                } else if (startY >= (viewHeight - rectP2X) && startY < (viewHeight - rectP1X) && rectCou > 1) {// R2
                    clickPosition = 1;
                } else if (startY >= (viewHeight - rectP3X) && startY < (viewHeight - rectP2X) && rectCou > 2) {// R3
                    clickPosition = 2;
                } else {
                    clickPosition = -1;
                }
                showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);

            }
        } else {
            if (startX < t_2.a(textSize) && existCount > 0) {
                if (lineCou > 0) {
                    if (startY < rectP1X && lineCou > 0) {// L1
                        clickPosition = 0;
                    } else if (startY >= rectP1X && startY < rectP2X && lineCou > 1) {// L2
                        clickPosition = 1;
                    } else if (startY >= rectP2X && startY < rectP3X && lineCou > 2) {// L3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showLineViewEditLabelDialog(context,TempInfoMode.LINE,clickPosition, lineViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    if (startY < poP1X && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startY >= poP1X && startY < poP2X && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startY >= poP2X && startY < poP3X && pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else {
                    if (startY < rectP1X && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startY >= rectP1X && startY < rectP2X && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startY >= rectP2X && startY < rectP3X && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startX > dp_10 && startX < (t_2.a(textSize) + dp_10) && existCount > 1) {
                if (lineCou == 0) {
                    if (startY < rectP1X && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startY >= rectP1X && startY < rectP2X && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startY >= rectP2X && startY < rectP3X && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                } else if (pointCou > 0) {
                    if (startY < poP1X && pointCou > 0) {// P1
                        clickPosition = 0;
                    } else if (startY >= poP1X && startY < poP2X && pointCou > 1) {// P2
                        clickPosition = 1;
                    } else if (startY >= poP2X && startY < poP3X && pointCou > 2) {// P3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showPointViewEditLabelDialog(context,TempInfoMode.POINT,clickPosition, pointViews, onEditTempClickListener);
                } else{
                    if (startY < rectP1X && rectCou > 0) {// R1
                        clickPosition = 0;
                    } else if (startY >= rectP1X && startY < rectP2X && rectCou > 1) {// R2
                        clickPosition = 1;
                    } else if (startY >= rectP2X && startY < rectP3X && rectCou > 2) {// R3
                        clickPosition = 2;
                    } else {
                        clickPosition = -1;
                    }
                    showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);
                }
            } else if (startX >= dp_10 * 2 && startX < (t_2.a(textSize) + dp_10 * 2) && existCount > 2) {
                if (startY < rectP1X && rectCou > 0) {// R1
                    clickPosition = 0;
                } else if (startY >= rectP1X && startY < rectP2X && rectCou > 1) {// R2
                    clickPosition = 1;
                } else if (startY >= rectP2X && startY < rectP3X && rectCou > 2) {// R3
                    clickPosition = 2;
                } else {
                    clickPosition = -1;
                }
                showRectViewEditLabelDialog(context,TempInfoMode.RECTANGLE,clickPosition, rectViews, onEditTempClickListener);

            }
        }
    }

    /**
     * Returns the first unused name among L1 and L2, otherwise L3, even when L3 is already taken.
     * Only the first two characters of each label are compared, so "L1 a" counts as L1. An empty
     * list gives "L1", labels L2 and L3 give "L1", and labels L1 and L2 give "L3".
     */
    public static String getLineLabel(ArrayList<LineView> lineViews) {
        boolean isLabel1 = false;
        boolean isLabel2 = false;
        for (LineView lineView : lineViews) {
            // Every label must have at least two characters, because substring(0,2) throws
            // StringIndexOutOfBoundsException on a shorter one.
            if (lineView.getmLabel().substring(0,2).equals("L1")) {
                isLabel1 = true;
            }
            if (lineView.getmLabel().substring(0,2).equals("L2")) {
                isLabel2 = true;
            }
        }
        if (!isLabel1) {
            return "L1";
        } else if (!isLabel2) {
            return "L2";
        } else {
            return "L3";
        }
    }

    /**
     * Same search as getLineLabel for points: P1, then P2, else P3, with the same two-character
     * prefix rule and the same minimum label length.
     */
    public static String getPointLabel(ArrayList<PointView> pointViews) {
        boolean isLabel1 = false;
        boolean isLabel2 = false;
        for (PointView pointView : pointViews) {
            if (pointView.getmLabel().substring(0,2).equals("P1")) {
                isLabel1 = true;
            }
            if (pointView.getmLabel().substring(0,2).equals("P2")) {
                isLabel2 = true;
            }
        }
        if (!isLabel1) {
            return "P1";
        } else if (!isLabel2) {
            return "P2";
        } else {
            return "P3";
        }
    }

    /**
     * Same search for rectangles: R1, then R2, else R3, again comparing only the first two
     * characters of each label.
     */
    public static String getRectLabel(ArrayList<RectView> rectViews) {
        boolean isLabel1 = false;
        boolean isLabel2 = false;
        for (RectView rectView : rectViews) {
            if (rectView.getmLabel().substring(0,2).equals("R1")) {
                isLabel1 = true;
            }
            if (rectView.getmLabel().substring(0,2).equals("R2")) {
                isLabel2 = true;
            }
        }
        if (!isLabel1) {
            return "R1";
        } else if (!isLabel2) {
            return "R2";
        } else {
            return "R3";
        }
    }

    /**
     * Picks the content of the view matching the result's mode, so the view of that mode must be
     * set on the result. Any other mode starts from an empty string.
     */
    public static String getResultContent(TemperatureResult temperatureResult) {
        String content;
        if (temperatureResult.getTempInfoMode() == TempInfoMode.POINT) {
            content = temperatureResult.getPointView().getmContent();
        } else if (temperatureResult.getTempInfoMode() == TempInfoMode.LINE) {
            content = temperatureResult.getLineView().getmContent();
        } else if (temperatureResult.getTempInfoMode() == TempInfoMode.RECTANGLE) {
            content = temperatureResult.getRectView().getmContent();
        } else {
            content = "";
        }
        // When u_2.b accepts the content, the method returns an empty string and skips the a_2.b
        // call below.
        if (u_2.b(content)) {
            return "";
        }
        return a_2.b(":", content);
    }

    /**
     * Opens the edit dialog for the line at the given slot, passing its current label, content and
     * labelMaxLength. On confirm it dismisses the dialog, then reports the mode, slot and entered
     * text to the listener.
     */
    private static void showLineViewEditLabelDialog(Context context, TempInfoMode tempInfoMode, int position, ArrayList<LineView> lineViews,
                                                      OnEditTempClickListener onEditTempClickListener) {
        // Handles the -1 that dealLongClickAction passes when no slot was hit.
        if (position < 0) {
            return;
        }
        // lineCou and lineViews arrive as separate arguments and may disagree; this check keeps
        // get(position) from throwing when the slot index is past the end of the list.
        if (lineViews.size() <= position) {
            return;
        }
        editLabelDialog = DialogUtil.showEditLabelDialog(context, lineViews.get(position).getmLabel(), lineViews.get(position).getmContent(),labelMaxLength,new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String content) {
                // Dismisses whatever editLabelDialog holds at the moment of the click, before the
                // listener runs.
                editLabelDialog.dismiss();
                // position is both the slot index and the index into lineViews, so the listener
                // can update that list entry directly.
                onEditTempClickListener.onItemClick(tempInfoMode,position,content);
            }

            // Cancelling does nothing here; the listener is not called, so no edit is reported.
            @Override
            public void onCancelClickListener() {

            }
        });
    }

    /**
     * Point version of the line dialog, with the same guards against -1 and out-of-range slots,
     * and the same confirm flow.
     */
    private static void showPointViewEditLabelDialog(Context context, TempInfoMode tempInfoMode, int position, ArrayList<PointView> pointViews,
                                                    OnEditTempClickListener onEditTempClickListener) {
        if (position < 0) {
            return;
        }
        if (pointViews.size() <= position) {
            return;
        }
        // Replaces the shared editLabelDialog with this point's dialog.
        editLabelDialog = DialogUtil.showEditLabelDialog(context, pointViews.get(position).getmLabel(), pointViews.get(position).getmContent(),labelMaxLength,new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String content) {
                editLabelDialog.dismiss();
                onEditTempClickListener.onItemClick(tempInfoMode,position,content);
            }

            // Cancelling reports nothing to the listener.
            @Override
            public void onCancelClickListener() {

            }
        });
    }

    /**
     * Rectangle version of the line dialog. It is reached from more branches than the others,
     * because rectangles can occupy any of the three bands.
     */
    private static void showRectViewEditLabelDialog(Context context, TempInfoMode tempInfoMode, int position, ArrayList<RectView> rectViews,
                                                    OnEditTempClickListener onEditTempClickListener) {
        if (position < 0) {
            return;
        }
        if (rectViews.size() <= position) {
            return;
        }
        // Replaces the shared editLabelDialog with this rectangle's dialog.
        editLabelDialog = DialogUtil.showEditLabelDialog(context, rectViews.get(position).getmLabel(), rectViews.get(position).getmContent(),labelMaxLength,new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String content) {
                editLabelDialog.dismiss();
                onEditTempClickListener.onItemClick(tempInfoMode,position,content);
            }

            // Cancelling reports nothing to the listener.
            @Override
            public void onCancelClickListener() {

            }
        });
    }

    /**
     * Receives the kind of item edited, its index in that kind's list (0 to 2), and the text
     * confirmed in the dialog.
     */
    public interface OnEditTempClickListener {
        void onItemClick(TempInfoMode tempInfoMode,int position, String content);
    }
}
