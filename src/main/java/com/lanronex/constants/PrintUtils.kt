/*
 * Builds a printable page with the zenrilio GL page API. The companion helpers append text lines,
 * repeated characters, two-column rows and asset images to a caller-supplied IPage, and
 * printDetails then renders that page to a bitmap and hands it to PrintBuildInService. Each helper
 * replaces null parameters with fixed defaults: three spaces of left padding, font size 14 and
 * normal style. Failures while loading an asset or printing are reported through
 * errorMessageDialog, posted to the activity's UI thread.
 */
package com.lanronex.constants

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity

import com.zenrilio.exception.PrinterException
import com.zenrilio.gl.imgprocessing.PrintBuildInService
import com.zenrilio.gl.page.IPage
import com.zenrilio.gl.page.PaxGLPage

import java.io.IOException
import java.io.InputStream

class PrintUtils {
    /**
     * Caller-facing style codes. Callers pass these values as textStyle, and getTextStyle turns
     * them into Typeface constants.
     */
    object TextStyle {
        const val NORMAL = 0
        const val BOLD = 1
        const val ITALIC = 2
        const val BOLD_ITALIC = 3
    }

    companion object {
        /**
         * Maps caller alignment codes to Gravity flags: 2 is RIGHT and 3 is CENTER. Any other
         * value, including the default 0 used by printTextLine, yields NO_GRAVITY.
         */
        fun getGravity(gravity: Int): Int {
            return when (gravity) {
                1 -> Gravity.LEFT
                3 -> Gravity.CENTER
                2 -> Gravity.RIGHT
                4 -> Gravity.TOP
                5 -> Gravity.BOTTOM
                else -> Gravity.NO_GRAVITY
            }
        }

        /**
         * Unknown codes fall back to Typeface.NORMAL instead of failing, so a style of 7 prints as
         * normal text.
         */
        fun getTextStyle(style: Int): Int {
            return when (style) {
                TextStyle.NORMAL -> Typeface.NORMAL
                TextStyle.BOLD -> Typeface.BOLD
                TextStyle.ITALIC -> Typeface.ITALIC
                TextStyle.BOLD_ITALIC -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            }
        }

        fun printTextLine(
            page: IPage?,
            text: String,
            fontSize: Int?,
            alignment: Int?,
            textStyle: Int?,
            spacePadding: Int?
        ) {
            // Line spacing is reset to 0 before every text line. page must be non-null, or this
            // throws NullPointerException.
            page!!.adjustLineSpace(0)
            // Example: text "Total" with null padding, size, alignment and style becomes "
            // Total" at size 14, NO_GRAVITY and normal style.
            page
                .addLine()
                .addUnit(
                    page
                        .createUnit()
                        .setText(addSpace(spacePadding ?: 3) + text)
                        .setFontSize(fontSize ?: 14)
                        .setGravity(getGravity(alignment ?: 0))
                        .setTextStyle(getTextStyle(textStyle ?: 0))
                )
        }

        fun printDetails(
            context: Context,
            activity: Activity,
            glPage: PaxGLPage,
            page: IPage
        ) {
            // Only PrinterException is caught here; any other exception from rendering or printing
            // propagates to the caller.
            try {
                val bitmap = glPage.pageToBitmap(page, 384)
                PrintBuildInService().print(bitmap, context)
            } catch (e: PrinterException) {
                e.printStackTrace()
                // Posting through runOnUiThread shows the dialog on the UI thread, whichever
                // thread called printDetails.
                activity.runOnUiThread {
                    errorMessageDialog(activity, e.errMsg)
                }
            }
        }

        fun printLogoImage(context: Context, activity: Activity, page: IPage?, assetFileName: String?, alignment: Int?) {
            // Only a null name skips loading; an empty name is still passed to the asset manager.
            if (assetFileName != null) {
                val logo = getImageFromAssetsFile(context, activity, assetFileName)
                // The logo defaults to alignment 1 (LEFT), unlike the text helpers, whose default
                // of 0 gives NO_GRAVITY.
                page!!.addLine().addUnit(page.createUnit().setBitmap(logo).setGravity(getGravity(alignment ?: 1)))
            } else {
                Log.e("PrintWrapper", "No valid bitmap, drawable resource, or asset file name provided.")
            }
        }

        // Helper function to load Bitmap from assets
        fun getImageFromAssetsFile(context: Context, activity: Activity, fileName: String?): Bitmap? {
            // Stays null when opening the asset fails, so the caller receives null after the error
            // dialog is queued.
            var image: Bitmap? = null
            val am: AssetManager = context.resources.assets
            try {
                // A null fileName makes !! throw NullPointerException, which the IOException
                // handler below does not catch.
                val input: InputStream = am.open(fileName!!)
                image = BitmapFactory.decodeStream(input)
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
                activity.runOnUiThread {
                    errorMessageDialog(activity, "Asset file name is not found")
                }
            }
            return image
        }

        // Helper function to load Bitmap from drawable resource
        fun getBitmapFromDrawable(context: Context, drawableResId: Int): Bitmap {
            return BitmapFactory.decodeResource(context.resources, drawableResId)
        }

        fun printStringsInOneLine(times: Int, txt: String): String {
           // A count of 0 gives an empty string; a negative count makes repeat throw
           // IllegalArgumentException.
           return txt.repeat(times)
        }
        /**
         * Adds one line with two units: the padded left text uses LEFT gravity and the right text
         * uses RIGHT gravity. Both units share the font size and style. Each weight defaults to
         * 3f, so when both are null the line splits evenly.
         */
        fun printLeftAndRightAlign(page: IPage?, leftText: String, rightText: String?, fontSize: Int?, textStyle: Int?, leftFontWeight: Float?, rightFontWeight: Float?, spacePadding: Int?) {
            page!!.addLine().addUnit(
                page.createUnit().setText(addSpace(spacePadding ?: 3) +leftText).setFontSize(fontSize ?: 14).setWeight(leftFontWeight ?: 3f).setGravity(getGravity(1)).setTextStyle(getTextStyle(textStyle ?: 0))
            ).addUnit(
                page.createUnit().setText(rightText).setFontSize(fontSize ?: 14).setWeight(rightFontWeight ?: 3f).setGravity(getGravity(2)).setTextStyle(getTextStyle(textStyle ?: 0))
            )
        }

        fun printSpecialCharacters(page: IPage?, numOfSpecialCharacters: Int, text: String, fontSize: Int?, alignment: Int?, textStyle: Int?, spacePadding: Int?) {
            // Example: a count of 5 with text "-" and null padding gives "   -----".
            page!!.addLine().addUnit(page.createUnit().setText(addSpace(spacePadding ?: 3)+printStringsInOneLine(numOfSpecialCharacters, text)).setFontSize(fontSize ?: 14).setGravity(getGravity(alignment ?: 0)).setTextStyle(getTextStyle(textStyle ?: 0)))
        }

        fun addSpace(spaceLength: Int): String {
           // Appends spaceLength single spaces, so addSpace(3) returns three spaces. A length of
           // zero or less returns an empty string.
           var tempStr = ""
            for(i in 0 until spaceLength){
                tempStr += ' '
            }
            return tempStr
        }

        /**
         * Builds a non-cancelable dialog titled "Error !" whose only button, Ok, cancels it. It
         * must run on the UI thread, which is why the callers here wrap it in runOnUiThread.
         */
        fun errorMessageDialog(activity: Activity, message: String) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(message)
            builder.setTitle("Error !")
            builder.setCancelable(false)
            builder.setNegativeButton("Ok") { dialog: DialogInterface, _: Int -> dialog.cancel() }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }
}
