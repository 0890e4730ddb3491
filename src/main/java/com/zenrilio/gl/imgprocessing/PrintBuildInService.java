/*
 * Sends text or bitmaps to the terminal's built-in printer as one job per call. Each content
 * overload gets the printer from the device access and calls init() so the job starts empty. It
 * then queues its text or pages and hands the printer to print(IPrinter, Context). That method
 * calls start() and turns any non-zero status into a PrinterException with a readable message, so
 * callers only ever get back 0.
 */
package com.zenrilio.gl.imgprocessing;

import android.content.Context;
import android.graphics.Bitmap;

import com.pax.dal.IPrinter;
import com.pax.neptunelite.api.NeptuneLiteUser;
import com.zenrilio.exception.PrinterException;
import com.zenrilio.init.IPrintService;

import java.util.ArrayList;

/**
 * <p>
 * Purpose  内置打印机: 装入 -> 启动, 状态非 0 抛出 PrinterException
 */
public class PrintBuildInService implements IPrintService {

    @Override
    public int print(String text, Context context) throws PrinterException {
        IPrinter printer = getPrinter(context);
        printer.printStr(text);
        return print(printer, context);
    }

    @Override
    public int print(Bitmap printBmp, Context context) throws PrinterException {
        IPrinter printer = getPrinter(context);
        printer.printBitmap(printBmp);
        return print(printer, context);
    }

    @Override
    public int print(IPrinter printer, Context context) throws PrinterException {
        // start() runs whatever was queued since init(); the status decides between returning and
        // throwing.
        int status = printer.start();
        if (status != 0) {
            throw new PrinterException(statusMessage(status));
        }
        return status;
    }

    @Override
    public int print(ArrayList<Bitmap> printBmp, Context context) throws PrinterException {
        IPrinter printer = getPrinter(context);
        for (Bitmap page : printBmp) {
            printer.printBitmap(page);
        }
        return print(printer, context);
    }

    /**
     * The printer is fetched again on every call, and init() runs before anything is queued so
     * earlier content does not carry into this job.
     */
    private static IPrinter getPrinter(Context context) {
        IPrinter printer = NeptuneLiteUser.getInstance().getDal(context).getPrinter();
        printer.init();
        return printer;
    }

    /**
     * Unlisted codes fall to the default, so status 6 gives "Printer error, status 6".
     */
    private static String statusMessage(int status) {
        return switch (status) {
            case 1 -> "Printer busy";
            case 2 -> "Out of paper";
            case 3 -> "Print data format error";
            case 4 -> "Printer malfunction";
            case 8 -> "Printer overheated";
            case 9 -> "Printer voltage too low";
            default -> "Printer error, status " + status;
        };
    }

}
