/*
 * Wraps one Google Play BillingClient behind a lazily created shared instance and reports billing
 * events to one registered listener. init must run first: it builds the client with a purchase
 * listener and opens the connection, and queryDetails, purchaseProduct and updatePurchasedSkus all
 * use that client. The purchase listener reports each completed purchase and then acknowledges it.
 * Owned SKUs are collected into mPurchasedSkus, which callers read through getPurchasedSkus.
 */
package com.rendavan.praktiske.model

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class BillingServiceBroker {

    private var mListener: BillingListener? = null
    private var mBillingClient: BillingClient? = null
    /**
     * Filled only by updatePurchasedSkus and returned directly by getPurchasedSkus, so callers
     * holding the list see later additions.
     */
    private var mPurchasedSkus: ArrayList<String?> = ArrayList()

    interface BillingListener {
        fun billingSystemReady()
        fun availableSkus(skuDetailsList: List<SkuDetails>?)
        fun itemPurchased(purchase: Purchase?)
        fun purchasedSkusUpdated()
        fun error(errorCode: Int)
    }

    companion object {
        private var INSTANCE: BillingServiceBroker? = null

        /**
         * Creates the broker on first access and returns that same object afterwards, so the
         * getter never yields null despite its nullable type.
         */
        val instance: BillingServiceBroker?
            get() {
                if (INSTANCE == null) INSTANCE = BillingServiceBroker()
                return INSTANCE
            }
    }

    fun init(ctx: Context) {
        // Only purchases in the PURCHASED state are reported and acknowledged, so pending ones are
        // skipped. Any response other than OK, including a user cancellation, goes to the
        // listener's error with its code.
        val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    if (purchases != null) {
                        for (purchase in purchases) {
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                            if(mListener != null) mListener?.itemPurchased(purchase)
                            acknowledgePurchase(purchase)
                        }
                    }
                }
                else -> {
                    if(mListener != null) mListener?.error(billingResult.responseCode)
                }
            }
        }
        mBillingClient = BillingClient.newBuilder(ctx).enablePendingPurchases().setListener(purchasesUpdatedListener).build()


        mBillingClient?.let {
            it.startConnection(object: BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // billingSystemReady fires only when setup succeeds, so the listener must be
                    // registered before init if it is to receive that call.
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        if (mListener != null) {mListener?.billingSystemReady()}
                    }
                }
                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // The acknowledgement result is only printed, and neither success nor failure reaches the
        // listener.
        val acknowlegePurchaseResponseListener = AcknowledgePurchaseResponseListener {
            println(it.debugMessage)
        }
        mBillingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowlegePurchaseResponseListener)
    }

    fun registerListener(listener: BillingListener?) {
        mListener = listener
    }

    fun queryDetails(skuList: List<String>) {
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(SkuType.INAPP)

        // The !! throws if init has not yet built the client.
        mBillingClient!!.querySkuDetailsAsync(params.build(),
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(billingResult: BillingResult,
                                                  skuDetailsList: MutableList<SkuDetails>?
                ) {
                    if(mListener != null)
                        // A failure and a null list both reach the listener as
                        // availableSkus(null), so null means no details rather than an empty
                        // catalogue.
                        if (billingResult.responseCode == BillingResponseCode.OK && skuDetailsList != null) {
                            mListener?.availableSkus(skuDetailsList)

                        } else {
                            mListener?.availableSkus(null)
                        }
                }
            }
        )
    }

    fun purchaseProduct(activity: Activity, skuId: String?) {
        val listSkuList = ArrayList<String>()
        // The query always uses this fixed product id, and the billing flow is launched for the
        // first details entry that comes back.
        listSkuList.add("sygeplejeordbogenpayment")
        val params = SkuDetailsParams.newBuilder().setSkusList(listSkuList).setType(SkuType.INAPP).build()
        mBillingClient?.querySkuDetailsAsync(params) { billingResult, mutableList ->
            // Process the result.
            if (billingResult.responseCode == BillingResponseCode.OK && mutableList != null) {

                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(mutableList[0]).build()
                mBillingClient?.launchBillingFlow(activity, flowParams)

            }
            when(billingResult.responseCode) {
                BillingResponseCode.USER_CANCELED -> {

                }
                BillingResponseCode.ERROR -> {

                }
            }
        }
    }

    public fun getPurchasedSkus(): ArrayList<String?>? {
        return mPurchasedSkus;
    }

    fun updatePurchasedSkus() {
        // Adds every SKU of each PURCHASED purchase to mPurchasedSkus without clearing it first,
        // so a SKU found on two calls is listed twice. The listener hears of the update only when
        // the list is non-empty.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
            for(purchase in list) {
                if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for(sku in purchase.skus) {
                        mPurchasedSkus?.add(sku)
                    }
                }
            }
            if(mPurchasedSkus.size > 0 && mListener != null) mListener?.purchasedSkusUpdated()
        }
    }


}
