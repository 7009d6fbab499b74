/*
 * Shows the favorites of one group in a list backed by ServiceBroker, with the group id read from
 * the arguments built by getBundle. In onCreate, the group's readonly flag decides whether the
 * delete and share menu is offered. Menu choices and row taps are forwarded to the host, which
 * onAttach requires to implement OnFragmentInteractionListener. The adapter reads favorites from
 * ServiceBroker on every call, so each query reflects the current list.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FavoriteListItemBinding
import com.rendavan.praktiske.databinding.FragmentFavoritesListBinding
import com.rendavan.praktiske.model.Favorite
import com.rendavan.praktiske.model.ServiceBroker

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [FavoritesFragment.OnFragmentInteractionListener] interface.
 */
class FavoritesFragment : BaseFragment() {

    private lateinit var binding: FragmentFavoritesListBinding
    /**
     * Read from the arguments in onCreate and used by the menu handlers and the adapter.
     */
    private lateinit var mFavoriteGroupId : String
    lateinit var mListener: OnFragmentInteractionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            mFavoriteGroupId = arguments!!.getString(KEY_FAVORITE_GROUP_ID).toString()
        } catch (e:Exception) {

        }

        // The options menu is shown only for groups that are not readonly.
        val readonly = ServiceBroker.getInstance().getFavoriteGroup(mFavoriteGroupId).readonly
        setHasOptionsMenu(!readonly)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites_list, container, false)

        // Set the adapter
        updateFavoritesList()
        return binding.root
    }

    /**
     * Posted to mHandler so the adapter is attached after onCreateView returns; if the fragment
     * has lost its context by then, the adapter is set to null.
     */
    private fun updateFavoritesList() {
        mHandler.post(object: Runnable{
            override fun run() {
                binding.favorites.adapter = context?.let { FavoritesAdapter(it) }
            }
        })
    }

    /**
     * Throws when the host does not implement the interface, so mListener is set for every
     * attached instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.favorites_menu, menu)
    }

    override
    fun onOptionsItemSelected(menuItem: MenuItem) : Boolean {
        // Delete and share pass the group id to the host and consume the event; any other item is
        // left to the superclass.
        when(menuItem.itemId) {
            R.id.action_delete -> {
                mListener.onFavoriteGroupDelete(mFavoriteGroupId)
                return true
            }
            R.id.action_share -> {
                mListener.onFavoriteGroupShared(mFavoriteGroupId)
                return true
            }

            else -> return super.onOptionsItemSelected(menuItem)
        }
    }

    interface OnFragmentInteractionListener {
        fun onArticlePickedFromFavorites(id: String?, title: String)
        fun onFavoriteGroupDelete(groupId : String)
        fun onFavoriteGroupShared(favoriteGroupId: String)
    }

    /**
     * Row source for the list; the count and each item are fetched from ServiceBroker on every
     * call rather than cached.
     */
    inner class FavoritesAdapter(context: Context) : BaseAdapter()
    {
        private val mInflator : LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return ServiceBroker.getInstance().getFavorites(mFavoriteGroupId).size
        }

        override fun getItem(position: Int): Any {
            return ServiceBroker.getInstance().getFavorites(mFavoriteGroupId).get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A fresh row binding is inflated for each position. A tap passes the favorite's id and
         * title to the host, and the tap is ignored when the title is null.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val favorite : Favorite = getItem(position) as Favorite
            val binding: FavoriteListItemBinding = FavoriteListItemBinding.inflate(mInflator, parent, false)

            binding.title.text = favorite.title
            val rootView = binding.root

            rootView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?) {
                    val title = favorite.title
                    if(title != null)
                        mListener.onArticlePickedFromFavorites(favorite.id, title)
                }
            })
            return rootView
        }
    }

    companion object {

        private const val KEY_FAVORITE_GROUP_ID = "KEY_FAVORITE_GROUP_ID"
        private const val KEY_FAVORITES_GROUP_TITLE = "KEY_FAVORITES_GROUP_TITLE"

        /**
         * Builds the fragment arguments; only the group id key is read back within this class.
         */
        @JvmStatic
        fun getBundle(id: String?, title: String?)
        = Bundle().apply {
            putString(KEY_FAVORITE_GROUP_ID, id)
            putString(KEY_FAVORITES_GROUP_TITLE, title)
        }
    }
}
