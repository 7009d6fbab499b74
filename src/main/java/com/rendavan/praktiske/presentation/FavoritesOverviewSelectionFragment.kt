/*
 * Lists the favorite groups from ServiceBroker for one article, marking with a filled star each
 * group that already holds it. The article id and title come in as fragment arguments built by
 * getBundle and are read in onCreate, before any row is drawn. Tapping a row does not change a
 * group here; it reports a toggle to the host activity and then redraws the list. The star
 * therefore reflects whatever the host has done to the group by the time getView runs again.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FavoriteGroupSelectionItemBinding
import com.rendavan.praktiske.databinding.FragmentFavoriteGroupSelectionListBinding
import com.rendavan.praktiske.model.FavoriteGroup
import com.rendavan.praktiske.model.ServiceBroker

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [FavoritesOverviewSelectionFragment.OnFragmentInteractionListener] interface.
 */
class FavoritesOverviewSelectionFragment : BaseFragment() {
    interface OnFragmentInteractionListener {
        fun onFavoriteGroupToggles(groupId: String, articleId: String, title: String)
        fun onFavoriteGroupCreate()
    }

    companion object {
        /**
         * Argument keys are private, so callers build the arguments through getBundle.
         */
        private const val KEY_ARTICLE_ID = "KEY_ARTICLE_ID"
        private const val KEY_ARTICLE_TITLE = "KEY_ARTICLE_TITLE"

        @JvmStatic
        fun getBundle(id: String, title: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_ARTICLE_ID, id)
            bundle.putString(KEY_ARTICLE_TITLE, title)
            return bundle
        }
    }

    private lateinit var mListener: OnFragmentInteractionListener
    private lateinit var binding: FragmentFavoriteGroupSelectionListBinding
    lateinit var mArticleId: String
    lateinit var mArticleTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        try {
            // A missing argument yields a null String?, and toString on null gives the text
            // "null", so the fields are always initialized.
            mArticleId = args?.getString(KEY_ARTICLE_ID).toString()
            mArticleTitle = args?.getString(KEY_ARTICLE_TITLE).toString()
        } catch (e: Exception) {
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_group_selection_list, container, false)

        // Load list
        updateFavoritesList()

        binding.addGroup.setOnClickListener {
            mListener.onFavoriteGroupCreate()
        }
        return binding.root
    }

    private fun updateFavoritesList() {
        this.mHandler.post {
            binding.favorites.adapter = context?.let{ FavoritesAdapter(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Adapter listing the favorite groups, marking those that contain the article.
     */
    inner class FavoritesAdapter(context: Context) : BaseAdapter() {
        private val mInflator: LayoutInflater

        init {
            mInflator = LayoutInflater.from(context)
        }

        /**
         * Counts the shared list on each call, keeping rows in step with changes other screens
         * make.
         */
        override fun getCount(): Int {
            return ServiceBroker.getInstance().favoriteGroups.size
        }

        override fun getItem(position: Int): Any {
            return ServiceBroker.getInstance().favoriteGroups[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val group = getItem(position) as FavoriteGroup
            val binding: FavoriteGroupSelectionItemBinding = FavoriteGroupSelectionItemBinding.inflate(mInflator, parent, false)
            binding.title.text = if (group.readonly) getResources().getText(R.string.favorites_my_favorites) else group.title
            if (group.readonly) {
                // Colors the row root directly, since this item layout is styled through its root
                // rather than a card.
                binding.root.setBackgroundColor(getResources().getColor(R.color.colorFavoriteReadonlyBackgroundGrey))
            } else {
                binding.root.setBackgroundColor(getResources().getColor(R.color.white))
            }
            // Membership is checked on every render, so the star follows the group's current
            // contents.
            binding.favorite.setImageResource(if (group.isArticleInGroup(mArticleId)) R.drawable.ic_star else R.drawable.ic_star_outline)
            binding.root.setOnClickListener {
                // The listener is called first so that, if it updates the group right away, the
                // redraw on the next line shows the new star.
                mListener.onFavoriteGroupToggles(group.id, mArticleId, mArticleTitle)
                this.notifyDataSetChanged()
            }
            return binding.root
        }
    }
}
