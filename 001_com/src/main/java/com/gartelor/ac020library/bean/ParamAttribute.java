package com.gartelor.ac020library.bean;

/**
 * Range of an image parameter (brightness, contrast, noise reduction level), filled by the engine; no caller reads
 * it yet.
 */
public class ParamAttribute {
}
