package com.pax.dal;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Stand-in for the PAX terminal SDK's printer (the device maker's, served by no registry):
 * keeps the bitmaps and text of each started job, in order, and says them on standard output;
 * start() reports status, 0 unless a test sets another.
 */
public class IPrinter {

    /**
     * Test-only record; the SDK's printer has no such field.
     */
    public final List<Object> printed = new ArrayList<>();
    public int status = 0;
    private final List<Object> job = new ArrayList<>();

    public void init() {
        job.clear();
    }

    public void printBitmap(Bitmap bitmap) {
        job.add(bitmap);
    }

    public void printStr(String str) {
        job.add(str);
    }

    public int start() {
        if (status == 0) {
            for (Object item : job) {
                System.out.println(item instanceof Bitmap bitmap
                        ? "printed bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight()
                        : "printed text: " + item);
            }
            printed.addAll(job);
        }
        job.clear();
        return status;
    }

}
