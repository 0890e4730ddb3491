package com.lanronex

import android.app.Activity
import com.lanronex.constants.PrintUtils
import com.lanronex.wrapper.PrintUtility
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The example: an app's Activity (under Robolectric, the host here) prints a small receipt.
// Run it with `mvn -B test -Dtest=ReceiptExample`; the stand-in printer says what it printed.
@RunWith(RobolectricTestRunner::class)
class ReceiptExample {
    @Test
    fun printReceipt() {
        // setup() takes the Activity through create, start and resume, so it can show dialogs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val printer = PrintUtility(activity)
        printer.printLogo(activity, activity, "logo.png", alignment = 3)
        printer.printText("LANRONEX STORE", fontSize = 24, alignment = 3, textStyle = PrintUtils.TextStyle.BOLD)
        printer.printSpecialCharacters(32, "-")
        printer.printTextWithLeftRightAlignment("Coffee", "3.50")
        printer.printTextWithLeftRightAlignment("Croissant", "2.20")
        printer.printTextWithLeftRightAlignment("TOTAL", "5.70", textStyle = PrintUtils.TextStyle.BOLD)
        // Everything above is gathered into one page bitmap, and this call sends it to the printer
        // as a single job.
        printer.printResult(activity, activity)
    }
}
