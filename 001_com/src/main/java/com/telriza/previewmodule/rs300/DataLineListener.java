/*
 * Callback that delivers an InfoLineBean together with a boolean display flag.
 */
package com.telriza.previewmodule.rs300;

import com.gartelor.ac020library.bean.InfoLineBean;

public interface DataLineListener {
    void dataLine(boolean dataDisplay, InfoLineBean infoLineBean);
}
