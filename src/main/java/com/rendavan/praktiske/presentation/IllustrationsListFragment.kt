/*
 * Supplies the shared list fragment with illustration articles from ServiceBroker, passing a
 * string resource as the id. newInstance attaches an empty argument bundle.
 */
package com.rendavan.praktiske.presentation

import android.os.Bundle

import com.rendavan.praktiske.R
import com.rendavan.praktiske.model.ServiceBroker

class IllustrationsListFragment : GenericArticleListFragment() {
    override fun getArticles(): List<Any> {
        return ServiceBroker.getInstance().getAllIllustrationsArticlesSimple(
            getString(
                R.string.about_us_content_id
            )
        )
    }

    companion object {
        fun newInstance(): IllustrationsListFragment {
            val fragment = IllustrationsListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
