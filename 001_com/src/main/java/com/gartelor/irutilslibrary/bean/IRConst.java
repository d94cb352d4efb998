/*
 * Shared exception messages: one for a mismatched parameter type and one for an unsupported
 * IRCMDType, both thrown by IRUtils.
 */
package com.gartelor.irutilslibrary.bean;

/**
 * 描述: 机芯常量
 */

public class IRConst {
    public static final String ParamsValueMatchException = "The format of the parameter type and the type value do not match.";
    public static final String IRCMDTypeImpException = "This method has not been implemented under this IRCMDType.";
}
