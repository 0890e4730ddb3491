/*
 * Builder contract for a printable page: addLine appends a row, and createUnit makes a cell. The
 * cell's setters return the unit for chaining, and addUnit appends the unit to a row and returns
 * the row.
 */
package com.zenrilio.gl.page;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * <p>
 * Purpose  打印页面: 行 -> 单元, 由 PaxGLPage 渲染为位图
 */
public interface IPage {

    void setTypeFace(Typeface typeface);

    void adjustLineSpace(int lineSpace);

    ILine addLine();

    IUnit createUnit();

    interface ILine {

        ILine addUnit(IUnit unit);
    }

    interface IUnit {

        IUnit setText(String text);

        IUnit setFontSize(int fontSize);

        IUnit setGravity(int gravity);

        IUnit setTextStyle(int textStyle);

        IUnit setWeight(float weight);

        IUnit setBitmap(Bitmap bitmap);
    }

}
