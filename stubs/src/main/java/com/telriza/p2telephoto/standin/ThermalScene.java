// Part of the device stand-ins (StreamListener): the synthetic thermal scene their picture shows, a warm body on a
// cooler background (cooler at the top, a little warmer towards the ground), slowly moving.
package com.telriza.p2telephoto.standin;

final class ThermalScene {
    private ThermalScene() {
    }

    /** Writes the grey levels (width x height, 0 = coldest) of the scene at time timeMs. */
    static void render(byte[] grey, int width, int height, long timeMs) {
        double s = timeMs / 1000.0;
        double cx = width * (0.5 + 0.3 * Math.sin(s * 0.3));
        double cy = height * (0.55 + 0.1 * Math.sin(s * 0.2));
        double rx = width * 0.07;
        double ry = height * 0.2;
        for (int j = 0; j < height; j++) {
            double background = 50 + 30.0 * j / height;
            double dy = (j - cy) / ry;
            for (int i = 0; i < width; i++) {
                double dx = (i - cx) / rx;
                double r2 = dx * dx + dy * dy;
                grey[j * width + i] = (byte) (background + (r2 < 1 ? 160 * (1 - r2) : 0));
            }
        }
    }
}
