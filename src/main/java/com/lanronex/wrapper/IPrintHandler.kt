/*
 * Declares a printer front end with a fixed order of use: it is initialised with a Context,
 * optionally given a font, filled line by line through the print methods, and finally flushed to
 * the printer by printResult.
 */
package com.lanronex.wrapper

import android.app.Activity
import android.content.Context

interface IPrintHandler {
    fun initializePrinter(context: Context)

    fun applyFont(context: Context, fontName: String? = null)

    /**
     * Null optional values are not resolved here; implementations pass them on so the helpers
     * apply their own defaults. Overriding methods inherit these default arguments.
     */
    fun printText(
        text: String= "",
        fontSize: Int? = null,
        alignment: Int? = null,
        textStyle: Int? = null,
        spacePadding: Int? = null
    )

    fun printLogo(
        context: Context,
        activity: Activity,
        assetFileName: String = "",
        alignment: Int? = null
    )

    fun printSpecialCharacters(
        numOfSpecialCharacters: Int,
        text: String,
        fontSize: Int? = null,
        alignment: Int? = null,
        textStyle: Int? = null,
        spacePadding: Int? = null
    )

    fun printTextWithLeftRightAlignment(
        leftText: String = "",
        rightText: String? = null,
        fontSize: Int? = null,
        textStyle: Int? = null,
        leftFontWeight: Float? = null,
        rightFontWeight: Float? = null,
        spacePadding: Int? = null
    )

    fun printResult(context: Context,activity: Activity)
}
