/*
 * Implements IPrintHandler by keeping one PaxGLPage and the single IPage it created, and
 * forwarding every print call to the PrintUtils helpers with that page. The constructor runs
 * initializePrinter, so the page exists and has the default font before any line is added. Lines
 * accumulate on that page until printResult renders and prints them.
 */
package com.lanronex.wrapper

import android.app.Activity
import android.content.Context
import android.graphics.Typeface

import com.zenrilio.gl.page.IPage
import com.zenrilio.gl.page.PaxGLPage
import com.lanronex.constants.PrintUtils

class PrintUtility(context: Context) : IPrintHandler {
    var glPage: PaxGLPage? = null
    var page: IPage? = null

    init {
        initializePrinter(context)
    }

    /**
     * Calling this again replaces both fields with a fresh page, discarding any lines added so
     * far.
     */
    override fun initializePrinter(context: Context) {
        glPage = PaxGLPage(context)
        page = glPage!!.createPage()
        applyFont(context)
    }

    override fun applyFont(context: Context, fontName:String?) {
        // A null fontName loads verdana.ttf from the app's assets. The typeface is set on the
        // whole page.
        val typeface = Typeface.createFromAsset(context.assets, fontName ?: "verdana.ttf")
        page!!.setTypeFace(typeface)
    }

    override fun printText(text: String, fontSize: Int?, alignment: Int?, textStyle: Int?, spacePadding: Int?) {
        PrintUtils.printTextLine(page, text, fontSize, alignment, textStyle, spacePadding)
    }

    override fun printLogo(context: Context, activity: Activity, assetFileName: String, alignment: Int?) {
        PrintUtils.printLogoImage(context, activity, page, assetFileName, alignment)
    }

    override fun printSpecialCharacters(numOfSpecialCharacters: Int, text: String, fontSize: Int?, alignment: Int?, textStyle: Int?, spacePadding: Int?) {
       PrintUtils.printSpecialCharacters(page, numOfSpecialCharacters, text, fontSize, alignment, textStyle, spacePadding)
    }

    override fun printTextWithLeftRightAlignment(leftText: String, rightText: String?, fontSize: Int?, textStyle: Int?, leftFontWeight: Float?, rightFontWeight: Float?, spacePadding: Int?) {
        PrintUtils.printLeftAndRightAlign(page, leftText, rightText, fontSize, textStyle, leftFontWeight, rightFontWeight, spacePadding)
    }

    override fun printResult(context: Context, activity: Activity) {
        // Neither field is replaced here, so later print calls keep adding to the same page
        // object.
        PrintUtils.printDetails(context, activity, glPage!! , page!!)
    }

}
