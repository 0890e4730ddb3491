/*
 * Robolectric tests that drive PrintUtility through a real Activity and read back what reached the
 * printer. Layout is checked through the printed bitmap's height, counted as 5/4 of the font size
 * per text row plus 4-pixel line spaces where they appear. Error paths are checked through the
 * latest alert dialog's message. PrintBuildInService is also called directly to check job content
 * and order.
 */
package com.lanronex.wrapper

import android.app.Activity
import android.graphics.Bitmap
import com.pax.dal.IPrinter
import com.pax.neptunelite.api.NeptuneLiteUser
import com.zenrilio.gl.imgprocessing.PrintBuildInService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// Legacy graphics draws no text and measures a character as 1 pixel: sizes show the layout.
@RunWith(RobolectricTestRunner::class)
class PrintUtilityTest {
    private lateinit var activity: Activity
    private lateinit var printer: IPrinter
    private lateinit var utility: PrintUtility

    /**
     * The printer's log and status are reset before each test so every expectation starts from an
     * empty log and status 0.
     */
    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        printer = NeptuneLiteUser.getInstance().getDal(activity).printer
        printer.printed.clear()
        printer.status = 0
        utility = PrintUtility(activity)
    }

    /**
     * The whole page must reach the printer as exactly one bitmap, 384 pixels wide, and its height
     * carries the layout result.
     */
    private fun printedHeight(): Int {
        utility.printResult(activity, activity)
        assertEquals(1, printer.printed.size)
        val bitmap = printer.printed[0] as Bitmap
        assertEquals(384, bitmap.width)
        return bitmap.height
    }

    private fun dialogMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun printTextLinesSetTheHeightByTheirFontSize() {
        utility.printText("Receipt", fontSize = 20)
        utility.printText("Total", fontSize = 40)
        // Rows of 20 and 40 give 25 and 50 pixels; the expected total holds no line space for
        // these lines.
        assertEquals(25 + 50, printedHeight())
    }

    @Test
    fun printSpecialCharactersRepeatsTheTextAndWrapsItToTheWidth() {
        utility.printSpecialCharacters(400, "-", fontSize = 20)
        // 400 dashes of 1 pixel wrap at 384 into 2 rows of 25 pixels, plus the 4-pixel line space.
        assertEquals(2 * 25 + 4, printedHeight())
    }

    @Test
    fun printTextWithLeftRightAlignmentSharesTheWidthByWeight() {
        utility.printTextWithLeftRightAlignment("x".repeat(250), null, fontSize = 20, leftFontWeight = 3f, rightFontWeight = 1f)
        // With weights 3:1 the left cell is 288 of 384 pixels, so 250 characters fit on one
        // 25-pixel row; an even split of 192 would wrap them.
        assertEquals(25 + 4, printedHeight())
    }

    @Test
    fun printLogoLineIsAsTallAsTheLogo() {
        utility.printLogo(activity, activity, "logo.png")
        // The expected height is the logo asset's 40 pixels plus the line space.
        assertEquals(40 + 4, printedHeight())
    }

    @Test
    fun missingLogoShowsDialogAndThePageStillPrints() {
        utility.printLogo(activity, activity, "missing.png")
        utility.printText("Receipt", fontSize = 20)
        assertEquals("Asset file name is not found", dialogMessage())
        // Only the 25-pixel text line remains in the printed page.
        assertEquals(25, printedHeight())
    }

    @Test
    fun applyFontLoadsTheNamedAssetFont() {
        utility.applyFont(activity, "verdana.ttf")
        val failure = runCatching { utility.applyFont(activity, "missing.ttf") }.exceptionOrNull()
        // Loading a font name with no matching asset is expected to surface as a RuntimeException.
        assertTrue(failure is RuntimeException)
    }

    @Test
    fun printerOutOfPaperShowsDialogAndPrintsNothing() {
        // Status 2 makes start() drop the job and return 2, which statusMessage turns into "Out of
        // paper".
        printer.status = 2
        utility.printText("Receipt")
        utility.printResult(activity, activity)
        assertEquals("Out of paper", dialogMessage())
        assertTrue(printer.printed.isEmpty())
    }

    @Test
    fun printBuildInServicePrintsTextAndEveryPageInOrder() {
        val pages = listOf(10, 20).mapTo(ArrayList()) { Bitmap.createBitmap(384, it, Bitmap.Config.ARGB_8888) }
        assertEquals(0, PrintBuildInService().print("Thank you", activity))
        assertEquals(0, PrintBuildInService().print(pages, activity))
        // Each call's init() clears the previous job, so the text appears once, followed by both
        // pages in list order.
        assertEquals(listOf("Thank you") + pages, printer.printed)
    }
}
