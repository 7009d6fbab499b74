/*
 * Gates content behind a one-time purchase and connects the app to Play Billing through
 * BillingServiceBroker. Purchase state, article view count and price are kept in
 * PersistenceManager. The listener registered by initialiseBilling writes broker callbacks into
 * that store. Once the broker reports ready, the listener refreshes prices and owned SKUs and
 * grants the purchase to installs of an older package. The listener stored by purchase is notified
 * by updatePurchaseOnId when a purchase is recorded, and billing response codes become EVENT_
 * constants shown as long toasts with the context from init.
 */
package com.rendavan.praktiske.presentation

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.rendavan.praktiske.BuildConfig
import com.rendavan.praktiske.R
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.model.BillingServiceBroker
import java.util.Date

class BillingUtils {

    companion object {

        /**
         * Event codes accepted by handleBillingEvents; each one maps to exactly one toast string,
         * and the error callback maps BillingClient response codes onto them.
         */
        const val EVENT_FEATURE_NOT_SUPPORTED = 11

        const val EVENT_SERVICE_DISCONNECTED = 12

        const val EVENT_USER_CANCELED = 13

        const val EVENT_SERVICE_UNAVAILABLE = 14

        const val EVENT_BILLING_UNAVAILABLE = 15

        const val EVENT_ITEM_UNAVAILABLE = 16

        const val EVENT_DEVELOPER_ERROR = 17

        const val EVENT_ERROR = 18

        const val EVENT_ITEM_ALREADY_OWNED = 19

        const val EVENT_ITEM_NOT_OWNED = 20

        private var sharedInstance: BillingUtils? = null

       private val MAX_ARTICLES_TO_VIEW_BEFORE_PURCHASE = BuildConfig.MAX_ARTICLES_TO_VIEW_BEFORE_PURCHASE

        /**
         * Creates the shared instance on the first call and returns that same instance afterwards,
         * so the result is never null despite the nullable type.
         */
        fun getInstance() : BillingUtils? {
            if(sharedInstance == null)
                sharedInstance = BillingUtils()

            return sharedInstance

        }

        /**
         * Shows a long toast for a known event code and returns true; any other code returns false
         * without touching ctx. For a known code ctx must be non-null, or the !! throws
         * NullPointerException.
         */
        fun handleBillingEvents(event: Int, ctx: Context?) : Boolean
        {
            when(event) {

                EVENT_FEATURE_NOT_SUPPORTED -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_feature_not_supported), Toast.LENGTH_LONG).show()
                }

                EVENT_SERVICE_DISCONNECTED -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_service_disconnected), Toast.LENGTH_LONG).show()
                }

                EVENT_USER_CANCELED -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_user_canceled), Toast.LENGTH_LONG).show()
                }

                EVENT_SERVICE_UNAVAILABLE -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_service_unavailable), Toast.LENGTH_LONG).show()
                }

                EVENT_BILLING_UNAVAILABLE -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_billing_unavailable), Toast.LENGTH_LONG).show()
                }

                EVENT_ITEM_UNAVAILABLE -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_item_unavailable), Toast.LENGTH_LONG).show()
                }

                EVENT_DEVELOPER_ERROR -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_developer_error), Toast.LENGTH_LONG).show()
                }

                EVENT_ERROR -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_error), Toast.LENGTH_LONG).show()
                }

                EVENT_ITEM_ALREADY_OWNED -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_item_already_owned), Toast.LENGTH_LONG).show()
                }

                EVENT_ITEM_NOT_OWNED -> {
                    Toast.makeText(ctx!!, ctx.resources.getString(R.string.billing_error_event_item_not_owned), Toast.LENGTH_LONG).show()
                }

                else -> return false
            }
            return true
        }
    }

    /**
     * Set by init and used only by the error callback to show toasts; it stays null until init has
     * been called.
     */
    private var mContext: Context? = null

    interface PurchaseListener {
        fun purchased()
    }

    private var mListener: PurchaseListener? = null
    /**
     * Lowercased id of the SKU most recently passed to purchase.
     */
    private var mCurrentSkuBeingPurchased: String? = null

    fun init(ctx: Context)
    {
        mContext = ctx
    }

    /**
     * An existing purchase always wins. Otherwise the stored count is compared with the build-time
     * limit: with a limit of 5, counts 0 to 4 allow reading and 5 or more require a purchase.
     */
    fun mustPurchaseToContinue() : Boolean {

        if(isPurchased())
            return false

        val articelsViewed = PersistenceManager.instance.getArticleViews()

        return articelsViewed >= MAX_ARTICLES_TO_VIEW_BEFORE_PURCHASE
    }

    fun incrementArticleViews() {
        PersistenceManager.instance.incArticleViews()
    }

    /**
     * Records the purchase whatever skuId is given, then notifies the listener from the latest
     * purchase call, if there is one.
     */
    fun updatePurchaseOnId(skuId: String?) {
        PersistenceManager.instance.setPurchased()
        mListener?.purchased()
    }

    /**
     * A single stored price is overwritten on each call, so when several SKUs are reported the
     * last one in the list wins.
     */
    fun updatePriceOnId(skuId: String?, price: String) {
        PersistenceManager.instance.setPurchasePrice(price)
    }

    /**
     * Falls back to an empty string when no price has been stored yet.
     */
    fun getPrice(): String {
        return PersistenceManager.instance.getPurchasePrice() ?: ""
    }

    fun isPurchased() : Boolean {
        return PersistenceManager.instance.isPurchased
    }

    /**
     * Queries details for the single SKU; the results come back through availableSkus.
     */
    private fun updatePricesFromGoogle() {
        val skuList = ArrayList<String>()
        skuList.add("sygeplejeordbogenpayment")
        BillingServiceBroker.instance?.queryDetails(skuList)
    }

    /**
     * The refreshed list comes back through purchasedSkusUpdated.
     */
    private fun updatePurchasesFromGoogle() {
        BillingServiceBroker.instance?.updatePurchasedSkus()
    }

    /**
     * Registers the callbacks on the broker; nothing is registered if the broker instance is null.
     * The given context is captured for the old-install check, while toasts use mContext from
     * init.
     */
    fun initialiseBilling(context: Context)
    {
        BillingServiceBroker.instance?.registerListener(object : BillingServiceBroker.BillingListener {

            // Requests prices and owned SKUs, then runs the old-install check, which may mark the
            // purchase at once without waiting for either reply.
            override fun billingSystemReady() {
                updatePricesFromGoogle()
                updatePurchasesFromGoogle()

                checkOldInstallations(context)
            }

            override fun availableSkus(skuDetailsList: List<SkuDetails>?) {
                if(skuDetailsList == null)
                {
                    Log.d("BILLINGBILLING", "DETAILS are pretty empty")
                }
                else {
                    for(sku in skuDetailsList)
                    {
                        updatePriceOnId(sku.sku, sku.price)
                    }
                }
            }

            override fun error(errorCode: Int) {

                // Response codes not listed here, such as OK, are ignored. ITEM_ALREADY_OWNED also
                // re-syncs owned SKUs so local state matches what the store reports.
                when(errorCode) {
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> handleBillingEvents(EVENT_BILLING_UNAVAILABLE, mContext)
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> handleBillingEvents(EVENT_DEVELOPER_ERROR, mContext)
                    BillingClient.BillingResponseCode.ERROR -> handleBillingEvents(EVENT_ERROR, mContext)
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> handleBillingEvents(EVENT_FEATURE_NOT_SUPPORTED, mContext)
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        updatePurchasesFromGoogle()
                        handleBillingEvents(EVENT_ITEM_ALREADY_OWNED, mContext)
                    }
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> handleBillingEvents(EVENT_ITEM_NOT_OWNED, mContext)
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> handleBillingEvents(EVENT_ITEM_UNAVAILABLE, mContext)
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> handleBillingEvents(EVENT_SERVICE_DISCONNECTED, mContext)
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> handleBillingEvents(EVENT_SERVICE_UNAVAILABLE, mContext)
                    BillingClient.BillingResponseCode.USER_CANCELED -> handleBillingEvents(EVENT_USER_CANCELED, mContext)
                }
            }

            override fun itemPurchased(purchase: Purchase?) {

                // Only completed purchases unlock; pending or other states are skipped, and each
                // SKU in a completed purchase is recorded.
                if(purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (sku in purchase.skus) {
                        updatePurchaseOnId(sku)
                    }
                }
            }

            override fun purchasedSkusUpdated() {
                // Each SKU the broker reports as owned records the purchase; a null list does
                // nothing.
                val skus: ArrayList<String?>? = BillingServiceBroker.instance?.getPurchasedSkus()
                if(skus != null) {
                    for(sku in skus)
                    {
                        updatePurchaseOnId(sku)
                    }
                }
            }
        })
    }


    /**
     * Grants the purchase when another package on the device was first installed before a fixed
     * cutoff. If that package is not installed, NameNotFoundException is caught and the state is
     * left unchanged.
     */
    private fun checkOldInstallations(context: Context)
    {
        try {
            val originalDate = context.packageManager.getPackageInfo("com.rendavan.sygeplejeordbogen", 0)?.firstInstallTime
            val oldDate = Date(originalDate!!)
            val premiumDate = Date("Tue Dec 18 12:57:48 GMT+01:00 2018")
            Log.d("BILLINGBILLING FIRST: ", oldDate.toString() + "<" + premiumDate.toString() + "=" + oldDate.before(premiumDate))
            if(oldDate.before(premiumDate))
                updatePurchaseOnId("sygeplejeordbogenpayment")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Replaces any earlier listener and lowercases the id before it is handed to the broker; the
     * outcome arrives through the callbacks registered in initialiseBilling.
     */
    fun purchase(activity: Activity, id: String, listener: PurchaseListener?)
    {
        mListener = listener
        mCurrentSkuBeingPurchased = id.toLowerCase()
        BillingServiceBroker.instance?.purchaseProduct(activity, mCurrentSkuBeingPurchased)
    }
}
