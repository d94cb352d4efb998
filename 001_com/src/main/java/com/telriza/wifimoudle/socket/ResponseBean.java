/*
 * Holds the fields of one device response frame as strings, from frame header through verify code.
 * It has no parsing or checks of its own, and callers fill the public fields directly.
 */
package com.telriza.wifimoudle.socket;

public final class ResponseBean {
    public String header;             // 帧头
    public String frameLength;        // 帧长度
    public String dataType;           // 数据类型
    public String dataZone;           // 数据域
    public String msgId;              // 指令ID
    public String dataZoneTotal;      // 数据域总长度
    public String dataZoneIndex;      // 数据域的序号
    public String result;             // 返回值
    public String response;           // 返回值
    public String verifyCode;         // 验证码

    @Override
    public final String toString() {
        // Prints fields in declaration order; string concatenation renders any field left unset as
        // the text null.
        return "ResponseBean{" +
                "header='" + header + '\'' +
                ", frameLength='" + frameLength + '\'' +
                ", dataType='" + dataType + '\'' +
                ", dataZone='" + dataZone + '\'' +
                ", msgId='" + msgId + '\'' +
                ", dataZoneTotal='" + dataZoneTotal + '\'' +
                ", dataZoneIndex='" + dataZoneIndex + '\'' +
                ", result='" + result + '\'' +
                ", response='" + response + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                '}';
    }
}
