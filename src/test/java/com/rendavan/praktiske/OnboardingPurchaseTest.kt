/*
 * Checks the first-start onboarding pager and the purchase gate. Onboarding is launched with the
 * onboarding flag and walked through five pages with the Next button; it is then reopened from the
 * about page, where Skip returns to the article destination. The purchase test opens articles
 * until the gate appears, cancels, retries, and sees the billing library's unavailable answer keep
 * the gate. It then delivers a purchase through BillingUtils so that the gated article opens. A
 * separate test maps billing event codes to a toast and a return value.
 */
package com.rendavan.praktiske

import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.presentation.BillingUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingPurchaseTest : AppTestSupport() {

    @Test
    fun firstStartShowsFivePagesWithNextUntilStart() {
        // The action bar is hidden while onboarding shows.
        val activity = launch(onboarding = true)
        assertEquals(R.id.onboardingFragment, destination(activity))
        assertFalse(activity.supportActionBar!!.isShowing)
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(5, pager.adapter!!.count)
        val next = activity.findViewById<Button>(R.id.buttonNext)
        // Four Next clicks move from page 0 to the last page, 4, where the button reads Start; the
        // fifth click leaves onboarding.
        repeat(4) { next.performClick(); idle() }
        assertEquals(4, pager.currentItem)
        assertEquals("Start", next.text.toString())
        next.performClick()
        idle()
        assertEquals(R.id.tabsContainerFragment, destination(activity))
        assertTrue(activity.supportActionBar!!.isShowing)

        // A later start does not show it again; the about page's link does, and Skip returns
        activity.onActionSelected(R.id.action_info)
        idle()
        activity.findViewById<TextView>(R.id.viewOnboarding).performClick()
        idle()
        assertEquals(R.id.onboardingFragment, destination(activity))
        activity.findViewById<Button>(R.id.buttonSkip).performClick()
        idle()
        // Skip returns to the about page, which uses the article destination, and shows the action
        // bar again.
        assertEquals(R.id.articleFragment, destination(activity))
        assertTrue(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun theFourthArticleOpensThePurchaseScreenUntilAPurchaseArrives() {
        // This stored price is the one the purchase screen shows.
        PersistenceManager.instance.setPurchasePrice("49,00 kr.")
        val activity = launch()
        // Three distinct articles open freely; the fourth, Sepsis, is sent to the purchase screen
        // instead.
        for ((id, title) in listOf("1" to "Abscess", "2" to "Blodtryk", "3" to "Decubitus")) {
            activity.onArticlePickedInner(id, title)
            idle()
            assertEquals(R.id.articleFragment, destination(activity))
        }
        activity.onArticlePickedInner("9", "Sepsis")
        idle()
        assertEquals(R.id.purchaseFragment, destination(activity))
        assertTrue(activity.findViewById<TextView>(R.id.purchaseText).text.endsWith("Pris: 49,00 kr."))
        activity.findViewById<Button>(R.id.cancel).performClick()
        idle()
        // Cancel returns to the last article that opened, Decubitus.
        assertEquals("Decubitus", activity.supportActionBar!!.title.toString())

        // The gate applies again on the second try.
        activity.onArticlePickedInner("9", "Sepsis")
        idle()
        activity.findViewById<Button>(R.id.buy).performClick()
        idle()
        // The real billing library answers that billing is unavailable here: the gate stays
        assertEquals(R.id.purchaseFragment, destination(activity))
        assertFalse(PersistenceManager.instance.isPurchased)

        // A purchase delivered the way the billing listener's itemPurchased does
        BillingUtils.getInstance()!!.updatePurchaseOnId("sygeplejeordbogenpayment")
        idle()
        assertTrue(PersistenceManager.instance.isPurchased)
        assertEquals(R.id.articleFragment, destination(activity))
        assertEquals("Sepsis", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun billingErrorsShowTheirToast() {
        // A handled event code returns true and shows its toast.
        assertTrue(BillingUtils.handleBillingEvents(BillingUtils.EVENT_BILLING_UNAVAILABLE, RuntimeEnvironment.getApplication()))
        assertEquals("Køb er ikke tilgængelig.", ShadowToast.getTextOfLatestToast())
        // Code 0 is not handled and returns false.
        assertFalse(BillingUtils.handleBillingEvents(0, RuntimeEnvironment.getApplication()))
    }
}
