/*
 * Computes where to draw a temperature label next to a point (centerX, centerY) in a
 * width-by-height frame, choosing an edge or corner rule per rotation so the label is pulled
 * inward near borders. The result is a two-element array holding x then y. Rotations 0, 90 and 270
 * test the point shifted right by marginTemperatureY, while 180 tests the raw centerX. A rotation
 * other than 0, 90, 180 or 270 returns the point unchanged.
 */
package com.telriza.baselibrary.util;

public class TemperatureCoordinateHelper {

    //根据旋转角度计算温度标签的位置，靠近边缘时调整到画面内
    public static float[] calculateCoordinate(int rotation, int width, int height, float centerX, float centerY, float temperatureBoxWidth, float temperatureBoxHeight, float marginTemperatureX, float marginTemperatureY) {
        // Horizontal room the label needs: its width plus both margins; with box width 40 and
        // margins 5 and 5 this is 50, so a tested x within 50 of the left or right edge counts as
        // near it.
        float boxOffset = temperatureBoxWidth + marginTemperatureX + marginTemperatureY;
        float testX = centerX + marginTemperatureY;

        // Starting from the point itself means a branch that sets only one coordinate keeps the
        // other as given.
        float xFinalSmallXiao = centerX;
        float yFinalSmallXiao = centerY;

        // In every case the branches are tried in order and the first match wins, so corners are
        // tested before single edges.
        switch (rotation) {
            case 0:
                if (testX <= boxOffset && centerY <= temperatureBoxHeight) {
                    xFinalSmallXiao = testX;
                    yFinalSmallXiao = temperatureBoxHeight;
                } else if (testX <= boxOffset && centerY >= height - temperatureBoxHeight) {
                    xFinalSmallXiao = marginTemperatureX + marginTemperatureY;
                    yFinalSmallXiao = height - temperatureBoxHeight;
                } else if (testX >= width - boxOffset && centerY <= temperatureBoxHeight) {
                    xFinalSmallXiao = width - boxOffset;
                    yFinalSmallXiao = temperatureBoxHeight;
                } else if (testX >= width - boxOffset && centerY >= height - temperatureBoxHeight) {
                    xFinalSmallXiao = width - boxOffset;
                    yFinalSmallXiao = height - temperatureBoxHeight;
                } else if (testX > boxOffset && testX <= width - temperatureBoxHeight && centerY <= temperatureBoxHeight) {
                    yFinalSmallXiao = temperatureBoxHeight;
                } else if (testX >= width - boxOffset && centerY > temperatureBoxHeight && centerY <= height - temperatureBoxHeight) {
                    xFinalSmallXiao = width - boxOffset;
                } else {
                    xFinalSmallXiao = testX;
                }
                break;
            case 180:
                // Near the left edge the label is pushed right by the full boxOffset instead of
                // being clamped.
                if (centerX <= boxOffset && centerY <= temperatureBoxHeight) {
                    xFinalSmallXiao = centerX + boxOffset;
                    yFinalSmallXiao = centerY + marginTemperatureY;
                } else if (centerX <= boxOffset && centerY >= height - temperatureBoxHeight) {
                    xFinalSmallXiao = centerX + boxOffset;
                    yFinalSmallXiao = height - marginTemperatureX - temperatureBoxHeight;
                } else if (centerX >= width - boxOffset && centerY <= temperatureBoxHeight) {
                    xFinalSmallXiao = width - marginTemperatureY;
                    yFinalSmallXiao = temperatureBoxHeight;
                } else if (centerX >= width - boxOffset && centerY >= height - temperatureBoxHeight) {
                    xFinalSmallXiao = width - marginTemperatureX - marginTemperatureY;
                    yFinalSmallXiao = height - marginTemperatureX - temperatureBoxHeight;
                } else if (centerX > boxOffset && centerX <= width - temperatureBoxHeight && centerY <= temperatureBoxHeight) {
                    yFinalSmallXiao = marginTemperatureX + marginTemperatureY;
                } else if (centerX >= width - boxOffset && centerY > temperatureBoxHeight && centerY <= height - temperatureBoxHeight) {
                    xFinalSmallXiao = width - marginTemperatureX - marginTemperatureY;
                } else if (centerX <= boxOffset && centerY > temperatureBoxHeight && centerY <= height - temperatureBoxHeight) {
                    xFinalSmallXiao = centerX + boxOffset;
                } else if (centerX > boxOffset && centerX <= width - boxOffset && centerY >= height - temperatureBoxHeight) {
                    yFinalSmallXiao = centerY - temperatureBoxHeight;
                } else {
                    // With width 200, height 80, box 40 by 20 and margins 5 and 5, a point at
                    // (100, 40) matches no edge and becomes (90, 40).
                    xFinalSmallXiao = centerX - marginTemperatureX - marginTemperatureY;
                }
                break;
            // Right-edge tests here use width minus marginTemperatureX instead of width minus
            // boxOffset, and the lower-corner tests use height minus boxOffset.
            case 90:
                if (testX <= boxOffset && centerY <= temperatureBoxHeight) {
                    xFinalSmallXiao = testX;
                    yFinalSmallXiao = temperatureBoxHeight;
                } else if (testX <= boxOffset && centerY >= height - temperatureBoxHeight) {
                    xFinalSmallXiao = marginTemperatureX + marginTemperatureY;
                    yFinalSmallXiao = height - boxOffset;
                } else if (testX >= width - marginTemperatureX && centerY <= temperatureBoxHeight) {
                    xFinalSmallXiao = width - marginTemperatureX - marginTemperatureY;
                    yFinalSmallXiao = temperatureBoxHeight;
                } else if (testX >= width - marginTemperatureX && centerY >= height - boxOffset) {
                    xFinalSmallXiao = width - marginTemperatureX - marginTemperatureY;
                    yFinalSmallXiao = height - boxOffset;
                } else if (testX > boxOffset && testX <= width - temperatureBoxHeight && centerY <= temperatureBoxHeight) {
                    yFinalSmallXiao = temperatureBoxHeight;
                } else if (testX >= width - marginTemperatureX && centerY > temperatureBoxHeight && centerY <= height - temperatureBoxHeight) {
                    xFinalSmallXiao = width - marginTemperatureX - marginTemperatureY;
                    yFinalSmallXiao = centerY + marginTemperatureY;
                } else if (testX > boxOffset && testX <= width - marginTemperatureX && centerY >= height - boxOffset) {
                    xFinalSmallXiao = testX;
                    yFinalSmallXiao = centerY - boxOffset;
                } else {
                    xFinalSmallXiao = testX;
                }
                break;
            // Thresholds swap roles here: x is tested against the box height and y against
            // boxOffset.
            case 270:
                // With width 100, height 200, box 40 by 20 and margins 5 and 5, a point at (5, 30)
                // gives testX 10, so it lands here as (30, 80).
                if (testX <= temperatureBoxHeight && centerY <= boxOffset) {
                    xFinalSmallXiao = testX + temperatureBoxHeight;
                    yFinalSmallXiao = centerY + boxOffset;
                } else if (testX <= temperatureBoxHeight && centerY >= height - temperatureBoxHeight) {
                    xFinalSmallXiao = marginTemperatureX + marginTemperatureY;
                    yFinalSmallXiao = height - temperatureBoxHeight;
                } else if (testX >= width - temperatureBoxHeight && centerY <= boxOffset) {
                    xFinalSmallXiao = width - marginTemperatureX - marginTemperatureY;
                    yFinalSmallXiao = centerY + boxOffset + marginTemperatureY;
                } else if (testX >= width - temperatureBoxHeight && centerY >= height - temperatureBoxHeight) {
                    xFinalSmallXiao = width - marginTemperatureX - marginTemperatureY;
                    yFinalSmallXiao = centerY - temperatureBoxHeight;
                } else if (testX > temperatureBoxHeight && testX <= width - temperatureBoxHeight && centerY <= boxOffset) {
                    yFinalSmallXiao = centerY + boxOffset;
                } else if (testX >= width - temperatureBoxHeight && centerY > temperatureBoxHeight && centerY <= height - temperatureBoxHeight) {
                    xFinalSmallXiao = width - marginTemperatureY;
                    yFinalSmallXiao = centerY - marginTemperatureY;
                } else if (testX <= boxOffset && centerY > temperatureBoxHeight && centerY <= height - temperatureBoxHeight) {
                    // testX already holds one marginTemperatureY, so x ends at centerX plus twice
                    // that margin.
                    xFinalSmallXiao = testX + marginTemperatureY;
                } else {
                    // The fallback moves both coordinates: x right and y up, each by
                    // marginTemperatureY.
                    xFinalSmallXiao = testX;
                    yFinalSmallXiao = centerY - marginTemperatureY;
                }
                break;
        }
        float[] xy = {xFinalSmallXiao, yFinalSmallXiao};//xy
        return xy;
    }
}
