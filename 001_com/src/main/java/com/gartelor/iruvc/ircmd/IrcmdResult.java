package com.gartelor.iruvc.ircmd;

/**
 * Return codes of the command library: 0 for success, negative for an error.
 */
public enum IrcmdResult {
    IRCMD_SUCCESS(0),
    IRCMD_ERROR_PARAM(-1);

    private final int value;

    IrcmdResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
