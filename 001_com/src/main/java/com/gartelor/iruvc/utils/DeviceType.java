package com.gartelor.iruvc.utils;

/**
 * The module family whose SN and PN codes CommonUtils parses.
 */
public enum DeviceType {
    P2
}
