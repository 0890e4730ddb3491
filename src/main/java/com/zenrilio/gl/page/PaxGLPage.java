/*
 * Lays out a page of lines and renders it into one white ARGB bitmap. createPage hands out a Page
 * that collects Lines of Units. pageToBitmap then makes two passes. The first gives each unit a
 * horizontal slice of the width by weight, measures it and sums the line heights plus line space.
 * The second draws every unit at the running top. Units keep their wrapped rows and cell between
 * the passes, so measuring must come before drawing.
 */
package com.zenrilio.gl.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Purpose  页面 -> 位图: 行自上而下画在白底上, 高度为各行之和
 */
public class PaxGLPage {

    /**
     * The context is accepted but nothing is kept from it.
     */
    public PaxGLPage(Context context) {
    }

    public IPage createPage() {
        return new Page();
    }

    public Bitmap pageToBitmap(IPage page, int width) {
        // Only pages made by createPage can be rendered; any other IPage fails this cast.
        Page p = (Page) page;
        int height = 0;
        for (Line line : p.lines) {
            // 按权重分宽度, 行高为最高的单元
            float weights = 0;
            for (Unit unit : line) {
                weights += unit.weight;
            }
            float before = 0;
            // Reset so that rendering the same page twice does not keep the previous maximum.
            line.height = 0;
            for (Unit unit : line) {
                // Edges come from the running weight sum, so neighbouring cells meet without gaps.
                // Weights 3 and 1 at width 384 give 0 to 288 and 288 to 384.
                unit.cell.left = Math.round(width * before / weights);
                before += unit.weight;
                unit.cell.right = Math.round(width * before / weights);
                unit.measure(p.typeface);
                line.height = Math.max(line.height, unit.size.height());
            }
            // Every line, the last included, adds the line space, so two 25-pixel lines with the
            // default 4 give 58.
            height += line.height + p.lineSpace;
        }
        // A total height of 0, from a page with no lines and zero line space, is rejected by
        // Bitmap.createBitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is transparent, so the white fill gives the printed background.
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Line line : p.lines) {
            for (Unit unit : line) {
                // Each unit gets its line's full height so gravity can place a shorter unit within
                // the tallest one.
                unit.draw(canvas, top, line.height);
            }
            top += line.height + p.lineSpace;
        }
        return bitmap;
    }

    private static class Page implements IPage {
        private final List<Line> lines = new ArrayList<>();
        private Typeface typeface;
        /**
         * Pixel gap added after each line unless adjustLineSpace changes it.
         */
        private int lineSpace = 4;

        public void setTypeFace(Typeface typeface) {
            this.typeface = typeface;
        }

        public void adjustLineSpace(int lineSpace) {
            this.lineSpace = lineSpace;
        }

        public ILine addLine() {
            Line line = new Line();
            lines.add(line);
            return line;
        }

        public IUnit createUnit() {
            return new Unit();
        }
    }

    /**
     * A line is itself the list of its units in the order added; height is filled in by
     * pageToBitmap.
     */
    private static class Line extends ArrayList<Unit> implements IPage.ILine {
        private int height;

        public IPage.ILine addUnit(IPage.IUnit unit) {
            // Only units from createUnit can be added; the cast rejects others.
            add((Unit) unit);
            return this;
        }
    }

    private static class Unit implements IPage.IUnit {
        /**
         * Measure sets the typeface and size on this paint and draw reuses it, so draw depends on
         * measure running first.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> rows = new ArrayList<>();
        /**
         * Horizontal bounds are set in pageToBitmap and vertical bounds in draw, while size holds
         * the measured content box at the origin.
         */
        private final Rect cell = new Rect();
        private final Rect size = new Rect();
        private String text;
        private Bitmap bitmap;
        private int fontSize = 24;
        /**
         * 0 equals Gravity.NO_GRAVITY, which draw treats as top-left.
         */
        private int gravity;
        /**
         * Passed to Typeface.create as its style, so it takes Typeface style constants such as
         * BOLD.
         */
        private int textStyle;
        /**
         * Units share a line equally unless weights are set.
         */
        private float weight = 1;

        public IPage.IUnit setText(String text) {
            this.text = text;
            return this;
        }

        public IPage.IUnit setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public IPage.IUnit setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public IPage.IUnit setTextStyle(int textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        public IPage.IUnit setWeight(float weight) {
            this.weight = weight;
            return this;
        }

        public IPage.IUnit setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        // 文本按单元宽度折行, 每行高为字号的 5/4
        private void measure(Typeface typeface) {
            rows.clear();
            size.setEmpty();
            // A bitmap takes precedence: when both are set no text rows are kept, so the text is
            // never drawn.
            if (bitmap != null) {
                size.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            } else if (text != null) {
                // Typeface.create accepts a null family and then uses the default typeface with
                // the given style.
                paint.setTypeface(Typeface.create(typeface, textStyle));
                paint.setTextSize(fontSize);
                int start = 0;
                do {
                    // Each row takes at least one character even if it is wider than the cell, so
                    // start always advances and the loop ends. An empty string still yields one
                    // empty row.
                    int end = Math.min(text.length(), start + 1);
                    // Greedy wrap: the row grows while one more character still fits. At 1 pixel
                    // per character and a 384-wide cell, 400 characters split into 384 and 16.
                    while (end < text.length() && paint.measureText(text, start, end + 1) <= cell.width()) {
                        end++;
                    }
                    rows.add(text.substring(start, end));
                    // Width is the widest row, rounded up to whole pixels.
                    size.right = Math.max(size.right, (int) Math.ceil(paint.measureText(text, start, end)));
                    start = end;
                } while (start < text.length());
                // Each row is 5/4 of the font size in integer pixels, so 2 rows at size 20 give
                // 50.
                size.bottom = rows.size() * fontSize * 5 / 4;
            }
        }

        private void draw(Canvas canvas, int top, int height) {
            // Vertical bounds are known only in the drawing pass, once the line's top is fixed.
            cell.top = top;
            cell.bottom = top + height;
            Rect at = new Rect();
            // Gravity.apply places the content box in the cell; CENTER_HORIZONTAL with content 100
            // wide in a 384-wide cell at 0 gives left 142.
            Gravity.apply(gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.LEFT : gravity,
                    size.width(), size.height(), cell, at);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, at.left, at.top, null);
            }
            for (int i = 0; i < rows.size(); i++) {
                // The y value is a baseline, the row top plus the font size, so at size 20 rows
                // sit at 20 and 45.
                canvas.drawText(rows.get(i), at.left, at.top + i * fontSize * 5 / 4 + fontSize, paint);
            }
        }
    }

}
