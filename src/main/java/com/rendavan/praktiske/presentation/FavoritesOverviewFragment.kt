/*
 * Shows the favorite groups held by the ServiceBroker singleton as a list of cards and passes taps
 * back to the hosting activity. onAttach stores the activity as the listener, and onCreateView
 * inflates the layout and then hands the adapter setup to mHandler. The adapter keeps no copy of
 * the groups: it reads ServiceBroker on every count and item call, so a deletion shows up once
 * notifyDataSetChanged runs. A readonly group is shown with a fixed localized title and a grey
 * card, and it has no delete button.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FavoriteGroupItemBinding
import com.rendavan.praktiske.databinding.FragmentFavoriteGroupListBinding
import com.rendavan.praktiske.model.FavoriteGroup
import com.rendavan.praktiske.model.ServiceBroker

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [FavoritesOverviewFragment.OnFragmentInteractionListener] interface.
 */
class FavoritesOverviewFragment : BaseFragment() {
    /**
     * Callbacks the host activity must supply; onAttach checks for them and rejects any other
     * host.
     */
    interface OnFragmentInteractionListener {
        fun onFavoriteGroupClicked(groupId: String, title: String)
        fun onFavoriteGroupCreate()
    }

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView, so the click
     * handlers set up later find it initialized.
     */
    private lateinit var mListener: OnFragmentInteractionListener
    private lateinit var binding: FragmentFavoriteGroupListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_group_list, container, false)

        // Load list
        updateFavoritesList()

        binding.addGroup.setOnClickListener {
            mListener.onFavoriteGroupCreate()
        }

        return binding.root
    }

    private fun updateFavoritesList() {
        // The adapter is built inside the block given to mHandler.post; if the fragment has no
        // context by then, context?.let yields null and the list gets no adapter.
        this.mHandler.post {
            binding.favorites.adapter = context?.let{ FavoritesAdapter(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time so that a wrong host is caught at once rather than on the first
        // tap.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Adapter listing the favorite groups.
     */
    inner class FavoritesAdapter(context: Context) : BaseAdapter() {
        private val mInflator: LayoutInflater

        init {
            mInflator = LayoutInflater.from(context)
        }

        /**
         * Reads the shared list each time so that the count always matches the current contents of
         * ServiceBroker.
         */
        override fun getCount(): Int {
            return ServiceBroker.getInstance().favoriteGroups.size
        }

        override fun getItem(position: Int): Any {
            return ServiceBroker.getInstance().favoriteGroups[position]
        }

        /**
         * Ids are positions, so an id refers to a different group once an earlier group is
         * deleted.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val group = getItem(position) as FavoriteGroup
            val binding: FavoriteGroupItemBinding = FavoriteGroupItemBinding.inflate(mInflator, parent, false)
            // A readonly group ignores its own title and shows the localized favorites string
            // instead.
            binding.title.text = if (group.readonly) getResources().getText(R.string.favorites_my_favorites) else group.title
            // The group's favorite count fills the format argument; a group with 3 favorites
            // passes 3.
            binding.subTitle.text = getResources().getString(R.string.favorite_group_list_sub_title, group.favorites.size)
            // Readonly groups cannot be deleted, so the delete button is removed from layout and
            // the card is greyed.
            if (group.readonly) {
                binding.delete.visibility = View.GONE
                binding.card.setCardBackgroundColor(getResources().getColor(R.color.colorFavoriteReadonlyBackgroundGrey))
            } else {
                binding.delete.visibility = View.VISIBLE
                binding.card.setCardBackgroundColor(getResources().getColor(R.color.white))
                binding.delete.setOnClickListener {
                    // The builder is null when the fragment has no context; the safe calls below
                    // then skip the dialog entirely.
                    val builder : AlertDialog.Builder? = context?.let {
                        AlertDialog.Builder(it)
                    }
                    builder?.setMessage(getString(R.string.favorites_delete, group.title))
                    builder?.setPositiveButton(R.string.favorites_delete_ok, DialogInterface.OnClickListener { dialog, id -> // User clicked OK button
                        ServiceBroker.getInstance().deleteFavoriteGroup(group)
                        this.notifyDataSetChanged()
                    })
                    builder?.setNegativeButton(R.string.favorites_delete_cancel, null)
                    val dialog: AlertDialog? = builder?.create()
                    dialog?.show()
                }
            }
            binding.card.setOnClickListener {
                // Passes the same title the card displays, so readonly groups report the localized
                // name rather than their stored title.
                mListener.onFavoriteGroupClicked(group.id, if (group.readonly) getResources().getText(R.string.favorites_my_favorites).toString() else group.title)
            }
            return binding.root
        }
    }
}
