/*
 * Offers the in-app purchase in place of an article and reports the outcome to the host activity.
 * getBundle packs the article's id and title and onCreate reads them back. After a completed
 * purchase they are handed on so the host can open that article. The buy button starts the
 * purchase through BillingUtils; the cancel button only notifies the host. The listener is the
 * activity, taken in onAttach and cleared in onDetach.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rendavan.praktiske.BuildConfig
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FragmentPurchaseBinding

/**
 * Shown instead of an article once the free article views are used up.
 * Activities containing this fragment MUST implement the
 * [PurchaseFragment.OnFragmentInteractionListener] interface.
 */
class PurchaseFragment : BaseFragment() {
    interface OnFragmentInteractionListener {
        fun onPurchase()
        fun onPurchaseCancel()
        fun onArticlePickedFromPurchase(id: String?, title: String)
    }

    private lateinit var binding: FragmentPurchaseBinding
    private var mListener: OnFragmentInteractionListener? = null
    private var mArticleId: String? = null
    private var mArticleTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mArticleId = arguments?.getString(KEY_ARTICLE_ID)
        // A missing or null title becomes an empty string because the listener takes a non-null
        // title; the id may stay null.
        mArticleTitle = arguments?.getString(KEY_ARTICLE_TITLE) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase, container, false)
        // The price is formatted into purchase_text; the safe calls yield null when BillingUtils
        // has no instance.
        binding.purchaseText.text = getString(R.string.purchase_text, BillingUtils.getInstance()?.getPrice())

        binding.buy.setOnClickListener {
            // The product id comes from the build configuration; requireActivity throws if the
            // fragment is no longer attached when the button is tapped.
            BillingUtils.getInstance()?.purchase(requireActivity(), BuildConfig.IAP_PRODUCT, object : BillingUtils.PurchaseListener {
                override fun purchased() {
                    // The purchase may be reported off the main thread; leave this screen and go on
                    // to the article it was opened for
                    val listener = mListener
                    mHandler.post {
                        // onPurchase runs before the article is picked, both in the same posted
                        // block.
                        listener?.onPurchase()
                        listener?.onArticlePickedFromPurchase(mArticleId, mArticleTitle)
                    }
                }
            })
        }
        binding.cancel.setOnClickListener { mListener?.onPurchaseCancel() }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time so every later mListener call has a host to reach.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {
        private const val KEY_ARTICLE_ID = "KEY_ARTICLE_ID"
        private const val KEY_ARTICLE_TITLE = "KEY_ARTICLE_TITLE"

        @JvmStatic
        fun getBundle(id: String?, title: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_ARTICLE_ID, id)
            bundle.putString(KEY_ARTICLE_TITLE, title)
            return bundle
        }
    }
}
