/*
 * Declares printing entry points that accept plain text, one bitmap, a list of bitmaps or a
 * printer handle, each with an Android Context, returning an int or throwing PrinterException.
 */
package com.zenrilio.init;

import android.content.Context;
import android.graphics.Bitmap;

import com.pax.dal.IPrinter;
import com.zenrilio.exception.PrinterException;

import java.util.ArrayList;

/**
 * <p>
 * Purpose  入参 -> 业务打印
 */
public interface IPrintService {

    int print(String text, Context context) throws PrinterException;

    int print(Bitmap printBmp, Context context) throws PrinterException;

    /**
     * Unlike the other overloads, this one receives a printer handle instead of content to print.
     */
    int print(IPrinter printer, Context context) throws PrinterException;

    /**
     * 报表多页打印
     */
    int print(ArrayList<Bitmap> printBmp, Context context) throws PrinterException;

}
