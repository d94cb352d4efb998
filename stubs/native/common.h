/*
 * Shared by the C stand-ins of the camera vendor's native libraries (the .c files of stubs/native):
 * the pseudo-colour palettes, the state of the stand-in RS300-family camera that libAC020sdk
 * creates and libircmd020 reaches through the command handle, and little-endian helpers.
 */
#ifndef STUBS_NATIVE_COMMON_H
#define STUBS_NATIVE_COMMON_H

#include <jni.h>
#include <stdint.h>
#include <string.h>

/* ---- palettes ----
 * A palette maps an 8-bit grey level (0 = coldest) to R, G, B. Codes are the pseudo-colour
 * numbers the Java side sends: PseudoColorTypeM2 values (100, 103, 203, 301, ...) and the
 * "YPffvv" names of PseudocolorType read as ff * 100 + vv. The family is code / 100. */

struct pal_stop { int pos, r, g, b; };

static inline void pal_ramp(const struct pal_stop *s, int n, unsigned char lut[256][3])
{
    int i, k = 0;
    for (i = 0; i < 256; i++) {
        while (k < n - 2 && i > s[k + 1].pos)
            k++;
        int span = s[k + 1].pos - s[k].pos;
        int f = span > 0 ? i - s[k].pos : 0;
        if (f < 0) f = 0;
        if (f > span) f = span;
        if (span <= 0) span = 1;
        lut[i][0] = (unsigned char)(s[k].r + (s[k + 1].r - s[k].r) * f / span);
        lut[i][1] = (unsigned char)(s[k].g + (s[k + 1].g - s[k].g) * f / span);
        lut[i][2] = (unsigned char)(s[k].b + (s[k + 1].b - s[k].b) * f / span);
    }
}

/* white hot whose hottest fifth turns to the given colour */
static inline void pal_highlight(unsigned char lut[256][3], int invert, int r, int g, int b)
{
    int i;
    for (i = 0; i < 256; i++) {
        int v = invert ? 255 - i : i;
        if (i >= 204) {
            lut[i][0] = (unsigned char)(r * (128 + i / 2) / 255);
            lut[i][1] = (unsigned char)(g * (128 + i / 2) / 255);
            lut[i][2] = (unsigned char)(b * (128 + i / 2) / 255);
        } else {
            lut[i][0] = lut[i][1] = lut[i][2] = (unsigned char)v;
        }
    }
}

/* Fills lut for a pseudo-colour code; returns 0, or -1 for a code no palette has. */
static inline int pal_build(int code, unsigned char lut[256][3])
{
    static const struct pal_stop grey[] = {{0, 0, 0, 0}, {255, 255, 255, 255}};
    static const struct pal_stop inv[] = {{0, 255, 255, 255}, {255, 0, 0, 0}};
    static const struct pal_stop iron[] = {{0, 0, 0, 16}, {64, 80, 0, 140}, {128, 200, 40, 80},
                                           {192, 250, 150, 0}, {255, 255, 255, 230}};
    static const struct pal_stop redhot[] = {{0, 0, 0, 0}, {160, 160, 160, 160}, {215, 230, 120, 100},
                                             {255, 255, 0, 0}};
    static const struct pal_stop rainbow[] = {{0, 0, 0, 128}, {50, 0, 0, 255}, {100, 0, 255, 255},
                                              {150, 0, 255, 0}, {200, 255, 255, 0}, {255, 255, 0, 0}};
    static const struct pal_stop jungle[] = {{0, 0, 20, 0}, {128, 40, 160, 40}, {255, 240, 255, 120}};
    static const struct pal_stop aurora[] = {{0, 0, 0, 40}, {100, 0, 120, 140}, {180, 60, 230, 120},
                                             {255, 240, 255, 255}};
    static const struct pal_stop city[] = {{0, 20, 20, 40}, {128, 120, 120, 160}, {255, 255, 220, 150}};
    static const struct pal_stop night[] = {{0, 0, 0, 0}, {255, 60, 255, 80}};
    static const struct pal_stop nightinv[] = {{0, 60, 255, 80}, {255, 0, 0, 0}};
    static const struct pal_stop gold[] = {{0, 0, 0, 0}, {96, 110, 60, 10}, {192, 240, 190, 40},
                                           {255, 255, 250, 220}};
    static const struct pal_stop lava[] = {{0, 0, 0, 0}, {96, 140, 0, 0}, {192, 255, 120, 0},
                                           {255, 255, 255, 100}};
    static const struct pal_stop medical[] = {{0, 0, 0, 160}, {64, 0, 200, 200}, {128, 0, 220, 0},
                                              {192, 255, 220, 0}, {230, 255, 0, 0}, {255, 255, 255, 255}};
#define PAL(a) pal_ramp(a, (int)(sizeof(a) / sizeof(a[0])), lut)
    switch (code) {  /* the YP0103 colour variants of PseudoColorTypeM2 */
    case 104: pal_highlight(lut, 0, 160, 32, 240); return 0;  /* purple */
    case 105: pal_highlight(lut, 0, 255, 0, 0); return 0;     /* red */
    case 106: pal_highlight(lut, 0, 0, 255, 0); return 0;     /* green */
    case 107: pal_highlight(lut, 0, 0, 64, 255); return 0;    /* blue */
    case 108: pal_highlight(lut, 0, 255, 255, 0); return 0;   /* yellow */
    case 109: pal_highlight(lut, 0, 0, 0, 0); return 0;       /* black */
    case 902: PAL(nightinv); return 0;                        /* night, switched */
    case 1010: pal_highlight(lut, 0, 210, 150, 255); return 0; /* light purple */
    case 1011: pal_highlight(lut, 0, 140, 255, 140); return 0; /* light green */
    case 1012: pal_highlight(lut, 0, 140, 200, 255); return 0; /* light blue */
    case 1013: pal_highlight(lut, 0, 0, 120, 0); return 0;     /* deep green */
    case 1014: pal_highlight(lut, 0, 0, 0, 150); return 0;     /* deep blue */
    case 1015: pal_highlight(lut, 0, 0, 220, 220); return 0;   /* cyan */
    case 1016: case 1017: case 1018: case 1019: case 1020: case 1021:
        pal_highlight(lut, 1, 255, 0, 0); return 0;            /* black hot, red highlight */
    case 1022: pal_highlight(lut, 1, 0, 255, 0); return 0;     /* black hot, green highlight */
    }
    switch (code / 100) {
    case 1: PAL(grey); return 0;     /* white hot */
    case 2: PAL(inv); return 0;      /* black hot */
    case 3: PAL(iron); return 0;     /* ironbow */
    case 4: case 13: PAL(redhot); return 0; /* red hot */
    case 5: PAL(rainbow); return 0;
    case 6: PAL(jungle); return 0;
    case 7: PAL(aurora); return 0;
    case 8: PAL(city); return 0;
    case 9: PAL(night); return 0;    /* low light */
    case 10: PAL(gold); return 0;
    case 11: PAL(lava); return 0;
    case 12: PAL(medical); return 0;
    case 14: PAL(grey); return 0;
    }
#undef PAL
    return -1;
}

/* ---- the stand-in camera ----
 * libAC020sdk owns one of these; native_get_ircmd_handle hands its address to IrcmdEngine, and
 * libircmd020 changes it through that handle. The frame thread reads it for every frame. */

#define IR_PALETTE_NUM 8
#define IR_ALG_PARAM_NUM 256

struct ir_device {
    volatile int width, height;       /* sensor image size in pixels */
    volatile int format;              /* FrameOutputFormat: 0 image + info line, 3 also temperature */
    volatile int fps;
    volatile int product_id;
    volatile int mirror_flip;         /* MirrorFlipType: bit 0 mirror, bit 1 flip */
    volatile int palette;             /* index into ir_palette_names */
    volatile int scene_mode;
    volatile int source_mode;
    volatile int auto_ffc;
    volatile int manual_ffc_switch;
    volatile long ffc_frame;          /* frame of the last shutter calibration; -1: the next frame */
    volatile int point_en[2], point_x[2], point_y[2];
    volatile int roi_en, roi_x0, roi_y0, roi_x1, roi_y1;
    volatile int alg_param[IR_ALG_PARAM_NUM];
    char update_flag[2];
    char product_name[64];
    char firmware[16];                /* the firmware version it runs */
};

/* palette list the camera reports, and the pseudo-colour each index applies */
static inline const char *ir_palette_name(int idx)
{
    static const char *const names[IR_PALETTE_NUM] = {
        "white_hot", "black_hot", "ironbow", "night", "red_hot", "whitehotsd", "blackhotsd", "redhotsd"};
    return names[idx];
}
static inline int ir_palette_code(int idx)
{
    static const int codes[IR_PALETTE_NUM] = {103, 203, 301, 901, 1303, 100, 204, 1304};
    return codes[idx];
}

/* ---- little-endian helpers ---- */
static inline void put_le16(unsigned char *p, int v) { p[0] = (unsigned char)v; p[1] = (unsigned char)(v >> 8); }
static inline int get_le16(const unsigned char *p) { return p[0] | (p[1] << 8); }

/* 1/64 K raw value <-> degrees Celsius */
static inline int raw_from_celsius(double c)
{
    double r = (c + 273.15) * 64.0 + 0.5;
    return r < 0 ? 0 : r > 65535 ? 65535 : (int)r;
}
static inline double celsius_from_raw(int raw) { return raw / 64.0 - 273.15; }

#endif
