/*
 * Checked exception whose message, read back through getErrMsg, carries printer failure text.
 */
package com.zenrilio.exception;

/**
 * <p>
 * Purpose  打印失败 -> errMsg 给错误对话框
 */
public class PrinterException extends Exception {

    public PrinterException(String errMsg) {
        super(errMsg);
    }

    public String getErrMsg() {
        return getMessage();
    }

}
