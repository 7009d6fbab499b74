/*
 * Shows one article, whose id comes from the fragment arguments in onCreate and whose content
 * ServiceBroker loads into the web view in onCreateView. The about-us id gets a reduced screen: no
 * options menu, a hidden FAB, and an onboarding link, while every other id counts an article view
 * through BillingUtils. Web view and FAB callbacks are registered in onResume and cleared in
 * onPause, so they arrive only while the fragment is resumed. Favorite, share, notes, onboarding
 * and in-article links are forwarded to the host, which onAttach requires to implement
 * OnFragmentInteractionListener.
 */
package com.rendavan.praktiske.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rendavan.praktiske.BuildConfig
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FragmentContentBinding
import com.rendavan.praktiske.model.Article
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.components.ArticleWebView
import com.rendavan.praktiske.presentation.components.FabExpanded
import kotlin.jvm.JvmStatic

/**
 * Activities containing this fragment MUST implement the
 * [OnFragmentInteractionListener]
 * interface.
 */
class ArticleFragment : BaseFragment(), ArticleWebView.OnWebviewInteractionListener, FabExpanded.FABInteractionListener {

    private lateinit var binding: FragmentContentBinding

    /**
     * Article ID.
     */
    private var mArticleId: String? = null


    /**
     * Article to show.
     */
    private var mArticle: Article? = null
    /**
     * Set in onAttach and cleared in onDetach, so the non-null assertions below hold only while
     * the fragment is attached.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * @see BaseFragment.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // If arguments are missing, the !! throw is swallowed and mArticleId stays null. A
            // null id is not the about-us id, so it is treated as a regular article.
            mArticleId = arguments!!.getString(KEY_ARTICLE_ID)
        } catch (e: Exception) {
        }

        // This runs on each fragment creation, and only for articles other than about-us.
        if (mArticleId != getString(R.string.about_us_content_id)) {
            BillingUtils.getInstance()?.incrementArticleViews()
        }
    }

    /**
     * @see BaseFragment.onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_content, container, false)

        // This flag decides whether onCreateOptionsMenu is called at all, so the favorite item
        // exists only for regular articles.
        if (mArticleId != getString(R.string.about_us_content_id)) {
            setHasOptionsMenu(true)
        } else {
            setHasOptionsMenu(false)
            binding.fabExpanded.visibility = View.GONE
            binding.viewOnboarding.visibility = View.VISIBLE
            binding.infoTopText.visibility = View.VISIBLE
            binding.infoTopText.text = getString(R.string.app_name) + ": "
            binding.viewOnboarding.setOnClickListener { mListener!!.onShowOnboarding() }
        }

        // The readout action is offered only when the web view supports it and the build flag is
        // on.
        binding.fabExpanded.setReadoutEnabled(binding.webview.isReadoutSupported() && BuildConfig.ENABLE_SPEECH_TO_TEXT)
        // The result may be null, for example with a null id. The content is then left unloaded,
        // and the favorite and share actions below do nothing.
        mArticle = ServiceBroker.getInstance().getArticle(mArticleId)

        if (mArticle != null)
            binding.webview.loadContent(mArticle!!.content)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The views outlive the pause, so the listeners are cleared in onPause. This keeps
        // callbacks from reaching the fragment while it is not resumed.
        binding.webview.setListener(this)
        binding.fabExpanded.setListener(this)
        // This is queried again on every resume, so notes or photos added in another screen show
        // up on return.
        binding.fabExpanded.setHasNotesOrPhotos(ServiceBroker.getInstance().hasNoteOrPhotos(mArticleId))
    }

    override fun onPause() {
        super.onPause()
        binding.webview.setListener(null)
        binding.fabExpanded.setListener(null)
    }

    /**
     * @see BaseFragment.onAttach
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener)
            // onAttach fails at once with a RuntimeException if the host does not implement the
            // listener.
            mListener = context
        else
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
    }

    /**
     * @see BaseFragment.onDetach
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.article_menu, menu)
        // The star icon reflects the favorite state that ServiceBroker reports when the menu is
        // built.
        menu.findItem(R.id.action_favorite).setIcon(if (ServiceBroker.getInstance().isArticleAsFavorite(mArticleId))
            R.drawable.ic_star
        else
            R.drawable.ic_star_outline)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favorite) {
            // Like sharing, this is skipped while the article is missing.
            val title = mArticle?.title ?: return true
            mListener?.onFavoriteSelected(mArticleId, title)
            // Invalidating the menu rebuilds it through onCreateOptionsMenu, which reads the
            // favorite state again for the icon.
            activity?.invalidateOptionsMenu()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /** Listener **/

    override fun onArticleClickedFromWebview(articleId: String) {
        // Links to ids that ServiceBroker cannot resolve are ignored.
        val art = ServiceBroker.getInstance().getArticle(articleId) ?: return
        mListener!!.onArticlePickedFromArticle(articleId, art.title)
    }

    override fun onLinkClicked(link: String) {
        try {
            // If no installed app can open the link, the ActivityNotFoundException is swallowed
            // and nothing happens.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onTextHighlighted() {
        // The root view exists only between onCreateView and onDestroyView. These callbacks arrive
        // only while resumed, which falls inside that window.
        view!!.findViewById<FabExpanded>(R.id.fabExpanded).expandFab()
        view!!.findViewById<FabExpanded>(R.id.fabExpanded).pulsateSound()

    }

    override fun onTextNotHighlighted() {

    }

    override fun onSpeechStart() {

    }

    override fun onSpeechDone() {
        // The FAB is told that speech finished.
        view!!.findViewById<FabExpanded>(R.id.fabExpanded).soundDidFinish()
    }

    override fun onSpeechError() {

    }

    override fun startReadOut() {
        // The FAB calls this and stopReadOut through FABInteractionListener. They are the
        // counterparts of the web view's speech callbacks above.
        binding.webview.readSelectedText()
    }

    override fun stopReadOut() {
        binding.webview.stopSpeaking()
    }

    override fun share() {
        // Sharing is skipped while the article is missing.
        if (mArticle != null) {
            mListener?.onShareArticle(mArticleId, mArticle!!.title)
        }
    }

    override fun displayNotes() {
        mListener?.onShowNotes(mArticleId)
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onArticlePickedFromArticle(id: String?, title: String)
        fun onShareArticle(articleId: String?, articleTitle: String)
        fun onShowNotes(articleId: String?)
        fun onShowOnboarding()
        fun onFavoriteSelected(articleId: String?, articleTitle: String)
    }

    companion object {

        private const val KEY_ARTICLE_ID = "KEY_ARTICLE_ID"
        private const val KEY_TITLE = "KEY_ARTICLE_TITLE"

        @JvmStatic
        fun getBundle(id: String?, title: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_ARTICLE_ID, id)
            bundle.putString(KEY_TITLE, title)
            return bundle
        }
    }

}
