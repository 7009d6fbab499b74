/*
 * Supplies the article list with everything ServiceBroker's getAllArticlesSimple returns for the
 * about-us content id resource; newInstance creates it with an empty argument bundle.
 */
package com.rendavan.praktiske.presentation

import android.os.Bundle
import com.rendavan.praktiske.R
import com.rendavan.praktiske.model.ServiceBroker

class AlphabeticListFragment : GenericArticleListFragment() {

    override fun getArticles(): List<Any> {
        return ServiceBroker.getInstance().getAllArticlesSimple(getString(R.string.about_us_content_id))
    }

    companion object {
        fun newInstance(): AlphabeticListFragment {
            val fragment = AlphabeticListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
