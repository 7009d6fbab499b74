/*
 * Hosts the app's navigation graph and serves as the listener for its fragments, so article picks,
 * purchase results, favorites actions and share requests all come back here. Each one becomes a
 * NavController move, a dialog or a ServiceBroker call. At startup the ServiceBroker is
 * initialised after a short delay, and the incoming intent is kept until the broker reports
 * initialized(). That callback then parses any shared link into an article to open or a favorite
 * group to import. Sharing builds links in the same path layout that handleDeeplinking parses and
 * passes them, with optional notes and photo URIs, to a system chooser.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.ActivityMainBinding
import com.rendavan.praktiske.model.ServiceBroker
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Host activity for navigation; also handles deep links, sharing and
 * the favorite group dialogs.
 *
 */
public class MainActivity : AppCompatActivity(),
    ServiceBroker.InitCallback,
    GenericArticleListFragment.OnFragmentInteractionListener,
    ArticleFragment.OnFragmentInteractionListener,
    TabsContainerFragment.OnFragmentInteractionListener,
    SearchFragment.OnFragmentInteractionListener,
    PurchaseFragment.OnFragmentInteractionListener,
    OnboardingContainerFragment.OnFragmentInteractionListener,
    FavoritesOverviewFragment.OnFragmentInteractionListener,
    FavoritesFragment.OnFragmentInteractionListener,
    FavoritesOverviewSelectionFragment.OnFragmentInteractionListener,
    ProgressIndicator {

    /**
     * Path layout shared by the links built in onShareArticle and onFavoriteGroupShared and parsed
     * in handleDeeplinking. Indices count the elements of encodedPath split on "/", where the
     * leading slash yields an empty element 0. For example, "/x/y/article/42" splits into ["",
     * "x", "y", "article", "42"], giving action "article" at index 3 and id "42" at index 4.
     */
    companion object {
        private const val SHARE_ARTICLE = "article"
        private const val SHARE_FAVORITES = "favorites"
        private const val SHARE_PATH_INDEX_ACTION = 3
        private const val SHARE_PATH_INDEX_ARTICLE_ID = 4
        /**
         * Equals SHARE_PATH_INDEX_ARTICLE_ID because a link carries only one action, so index 4
         * holds either the article id or the encoded group title.
         */
        private const val SHARE_PATH_INDEX_FAVORITE_GROUP_TITLE = 4
        private const val SHARE_PATH_INDEX_FAVORITE_GROUP_FIRST_ARTICLE_OFFSET = 5
    }

    /**
     * Assigned in onCreate right after the layout is inflated and dereferenced with !! everywhere
     * afterwards, so navigation calls depend on onCreate having run.
     */
    private var mNavController: NavController? = null
    /**
     * Holds the intent waiting for the broker to finish initialising; written just before each
     * registerForInitCallback so that initialized() reads the matching intent.
     */
    private lateinit var mIntentToBeHandled: Intent

    /**
     * Generated from activity_main; supplies the toolbar used as action bar and the progress view
     * toggled by the ProgressIndicator methods.
     */
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before the content view is inflated, so the
        // views pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_main)

        // Initialise the service broker shortly after startup, deep links are handled once it is ready
        Handler().postDelayed({
            // Runs 100 ms after onCreate on the main thread. The broker is initialised first, and
            // the launch intent is then queued for initialized() to handle.
            ServiceBroker.getInstance().init(applicationContext)
            mIntentToBeHandled = intent
            ServiceBroker.getInstance().registerForInitCallback(this)
        }, 100)


        // Set up navigation
        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment)

        mNavController!!.addOnDestinationChangedListener { _, _, _ ->


        }

        setSupportActionBar(binding.toolbar)
        NavigationUI.setupActionBarWithNavController(this, mNavController!!)

        // Checked synchronously during onCreate, before the delayed block above has run init().
        if (ServiceBroker.getInstance().showOnboarding()) {
            mNavController!!.navigate(R.id.action_to_onboardingFragment)
        }
    }


    /**
     * Broker callback; by the time it fires, mIntentToBeHandled holds the launch intent or the
     * latest one from onNewIntent.
     */
    override fun initialized() {
        handleDeeplinking(mIntentToBeHandled)
    }


    /**
     * The newer intent replaces mIntentToBeHandled, and registering again makes initialized()
     * handle it through the same path as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Handler().postDelayed({
            mIntentToBeHandled = intent
            ServiceBroker.getInstance().registerForInitCallback(this)
        }, 100)
    }

    /**
     * Intents with no data do nothing. Links with five or more path elements are dispatched on
     * index 3: "article" opens that article if the broker knows its id, and "favorites" imports a
     * group. Any other action value is ignored.
     */
    private fun handleDeeplinking(intent: Intent) {

        //Share request?
        val data = intent.data
        if (data != null) {
            // The encoded path is split rather than the decoded one, so a "/" inside a group title
            // stays as %2F within a single segment. The title is only decoded after splitting.
            val path = data.encodedPath
            val pathElements = path!!.split("/").toTypedArray()

            //Just to be safe
            if (pathElements.size > SHARE_PATH_INDEX_ARTICLE_ID) {
                //Article?
                if (pathElements[SHARE_PATH_INDEX_ACTION] == SHARE_ARTICLE) {
                    //Get article
                    val articleId = pathElements[SHARE_PATH_INDEX_ARTICLE_ID]
                    // Unknown article ids are dropped silently, with no navigation or message.
                    val article = ServiceBroker.getInstance().getArticle(articleId)
                    if (article != null) {
                        onArticlePickedInner(article.id, article.title)
                    }
                }

                //Favorite group?
                if (pathElements[SHARE_PATH_INDEX_ACTION] == SHARE_FAVORITES) {
                    //Get name of the imported group
                    val name = URLDecoder.decode(pathElements[SHARE_PATH_INDEX_FAVORITE_GROUP_TITLE], "utf-8")

                    //Add group
                    val id = ServiceBroker.getInstance().addFavoriteFolder(name)

                    //Add all articles
                    for (i in SHARE_PATH_INDEX_FAVORITE_GROUP_FIRST_ARTICLE_OFFSET until pathElements.size) {
                        // Every segment after the title is taken as an article id. For
                        // "/x/y/favorites/My+Group/7/9", the group "My Group" is created and
                        // articles 7 and 9 are toggled into it, skipping any id the broker cannot
                        // find. A link that ends at the title still creates an empty group.
                        val articleId = pathElements[i]
                        val article = ServiceBroker.getInstance().getArticle(articleId)
                        if (article != null) {
                            val articleTitle = article.title
                            ServiceBroker.getInstance().toggleArticleAsFavorite(id, articleId, articleTitle)
                        }
                    }

                    //Confirm
                    val builder = AlertDialog.Builder(this)
                    // The group is already created before this confirmation appears. OK only
                    // navigates to the new group, and dismissing the dialog leaves the import in
                    // place.
                    builder.setMessage(getString(R.string.sharing_import_confimation, name))
                    builder.setPositiveButton(R.string.sharing_import_confimation_ok) { dialog, which ->
                        onFavoriteGroupClicked(
                            id,
                            name
                        )
                    }


                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    /**
     * Lets the NavController handle the toolbar Up arrow, falling back to the default only when
     * there is nothing left to pop.
     */
    public override fun onSupportNavigateUp(): Boolean {
        return (mNavController!!.navigateUp()
                || super.onSupportNavigateUp())
    }

    /**
     * Action ids other than search and info are ignored.
     */
    override fun onActionSelected(actionId: Int) {
        if (actionId == R.id.action_search)
            mNavController!!.navigate(R.id.action_to_searchFragment)
        else if (actionId == R.id.action_info)
            mNavController!!.navigate(R.id.action_to_articleFragment, ArticleFragment.getBundle(getString(R.string.about_us_content_id), getString(R.string.menu_info)))
    }

    /**
     * The single route for opening an article, used by all the pick callbacks and by deep links.
     * When billing reports that a purchase is required, the purchase screen gets the same id and
     * title, so onArticlePickedFromPurchase can reopen the article afterwards.
     */
    fun onArticlePickedInner(id: String?, title: String) {
        val mustPurchase = BillingUtils.getInstance()?.mustPurchaseToContinue()!!
        if (mustPurchase) {
            mNavController!!.navigate(R.id.action_to_purchaseFragment, PurchaseFragment.getBundle(id, title))
        } else {
            mNavController!!.navigate(R.id.action_to_articleFragment, ArticleFragment.getBundle(id, title))
        }
    }

    override fun onArticlePickedFromList(id: String?, title: String) {
        onArticlePickedInner(id, title)
    }

    override fun onArticlePickedFromArticle(id: String?, title: String) {
        onArticlePickedInner(id, title)
    }

    override fun onArticlePickedFromSearch(id: String?, title: String) {
        onArticlePickedInner(id, title)
    }

    override fun onShowOnboarding() {
        mNavController!!.navigate(R.id.action_to_onboardingFragment)
    }

    /**
     * Purchase, purchase cancel and onboarding skip all just pop their own screen, returning to
     * whatever was underneath.
     */
    override fun onPurchase() {
        mNavController!!.popBackStack()
    }

    override fun onPurchaseCancel() {
        mNavController!!.popBackStack()
    }

    override fun onSkipOnboarding() {
        mNavController!!.popBackStack()
    }

    override fun onShowNotes(articleId: String?) {
        mNavController!!.navigate(R.id.action_to_notesFragment, NotesFragment.getBundle(articleId))
    }


    /**
     * Blocking progress is only a visibility switch on the bound overlay view, so show and hide
     * calls are not counted.
     */
    override fun hideBlockingProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun showBlockingProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun onFavoriteGroupClicked(groupId: String, title: String) {
        mNavController!!.navigate(R.id.action_to_favoritesFragment, FavoritesFragment.getBundle(groupId, title))
    }

    /**
     * Asks for a new group name. An empty name or one longer than 25 characters, such as a
     * 26-character title, is rejected with an error dialog. Otherwise the folder is added through
     * the broker.
     */
    override fun onFavoriteGroupCreate() {
        val alertLayout =
            layoutInflater.inflate(R.layout.alert_group_name, null) as LinearLayout

        val alert = AlertDialog.Builder(this)

        alert.setTitle(R.string.favorites_add_title)
        alert.setView(alertLayout)
        alert.setPositiveButton(
            R.string.favorites_add_title_ok
        ) { dialog, which ->
            val titleField =
                alertLayout.findViewById<EditText>(R.id.title)
            val selectedTitle = titleField.text.toString()
            if (selectedTitle.length == 0)
            {
                // The name dialog has already closed when the button was pressed, so the error
                // appears as a separate dialog and the user must start again.
                showError("", getString(R.string.favourites_min_name_length))
            }
            else if (selectedTitle.length > 25) {
                showError("", getString(R.string.favourites_max_name_length))
            }
            else {
                ServiceBroker.getInstance().addFavoriteFolder(selectedTitle)
            }
        }
        alert.setNegativeButton(R.string.favorites_add_title_cancel) { dialog, which -> //do nothing
        }

        val dialog = alert.create()
        dialog.show()
        // Focus and the soft keyboard are requested only after show(), once the dialog's view is
        // attached, so the user can type straight away.
        alertLayout.findViewById<EditText>(R.id.title).requestFocus()

        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            alertLayout.findViewById(R.id.title),
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * A null article id navigates to the selection screen with no arguments at all.
     */
    override fun onFavoriteSelected(articleId: String?, articleTitle: String) {
        val bundle = if (articleId != null) {
            FavoritesOverviewSelectionFragment.getBundle(articleId, articleTitle)
        } else {
            null
        }
        mNavController!!.navigate(R.id.action_to_favoritesSelectionFragment, bundle)
    }

    override fun onFavoriteGroupToggles(groupId: String, articleId: String, title: String) {
        ServiceBroker.getInstance().toggleArticleAsFavorite(groupId, articleId, title)
    }

    /**
     * Builds the share text and a link ending in "article/<id>", which handleDeeplinking reads
     * back through indices 3 and 4. When the article has neither notes nor photos, it shares at
     * once. Otherwise a two-item dialog chooses between the plain text and the text with notes and
     * photos.
     */
    override fun onShareArticle(articleId: String?, articleTitle: String) {
        val titleText = getString(R.string.app_name)
        val article = ServiceBroker.getInstance().getArticle(articleId)


        val noTextContent = getString(
            R.string.sharing_text_without_notes,
            getString(R.string.app_name),
            article!!.title,
            getString(R.string.app_name), article.title,
            getString(
                R.string.sharing_link,
                getString(R.string.SHARE_VIA_SERVER_PROTOCOL),
                getString(R.string.SHARE_VIA_SERVER_DOMAIN),
                getString(R.string.SHARE_VIA_SERVER_PATH),
                SHARE_ARTICLE + "/" +  article.id
            )
        )

        // The fuller variant is built up front by appending the notes string to the plain text; it
        // is only sent when the second dialog item is picked.
        val notes: String? = ServiceBroker.getInstance().getNote(articleId)
        val fulltextContent = noTextContent + getString(R.string.sharing_text_added_notes, notes)
        val photos = ServiceBroker.getInstance().getPhotosForArticleAsList(articleId)

        if (TextUtils.isEmpty(notes) && (photos == null || photos.size <= 0)) {
            //Skip dialog ad simply share
            share(titleText, noTextContent, null)
        } else {
            var items: Array<CharSequence> = arrayOf(
                getString(R.string.sharing_without_notes),
                getString(R.string.sharing_with_notes)
            )
            val builder = AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setTitle(getString(R.string.sharing_with))
            // Item 0 is "without notes" and shares text only. Item 1 adds the note text and the
            // article's photo files.
            builder.setItems(items) { dialog, item ->
                if (item == 0) {
                    share(titleText, noTextContent, null)
                } else {
                    share(
                        titleText,
                        fulltextContent,
                        photos
                    )
                }
            }
            builder.setNegativeButton(
                getString(R.string.sharing_dialog_cancel)
            ) { dialog, which -> }
            builder.show()
        }
    }

    protected fun showError(title: String?, text: String?) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(getString(R.string.favorites_add_title_ok)) { dialog, which -> }
            .show()
    }

    /**
     * The intent is always ACTION_SEND_MULTIPLE with type image/jpeg, even when photos is null and
     * only the subject and text are sent. The URI work and the chooser start run on a new thread,
     * and any exception there is only printed.
     */
    fun share(subject: String?, content: String?, photos: ArrayList<String>?) {
        val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, content)
        }

        Thread {
            try {
                if (photos != null) {
                    val myImageUriList = ArrayList<Uri>()
                    for (nextPhoto in photos) {
                        val image = File(nextPhoto)
                        // Each photo path becomes a content URI from the FileProvider under that
                        // authority. The read-permission flag lets the app the user picks open
                        // these URIs.
                        val myImageUri = FileProvider.getUriForFile(
                            this@MainActivity,
                            "com.rendavan.sygeplejeordbogen.provider", image
                        )
                        myImageUriList.add(myImageUri)
                    }
                    sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, myImageUriList)
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        this@MainActivity.resources.getString(R.string.sharing_with)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Asks before deleting, showing the group's title in the message. On confirmation the group is
     * deleted through the broker, and the current destination is popped.
     */
    override fun onFavoriteGroupDelete(groupId: String) {
        val group = ServiceBroker.getInstance().getFavoriteGroup(groupId)
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.favorites_delete, group!!.title))
        builder.setPositiveButton(R.string.favorites_delete_ok) { dialog, which ->
            ServiceBroker.getInstance().deleteFavoriteGroup(groupId)
            mNavController!!.popBackStack()
        }
        builder.setNegativeButton(
            R.string.favorites_delete_cancel,
            null
        )
        val dialog = builder.create()
        dialog.show()
    }


    /**
     * Builds the path that handleDeeplinking imports: the URL-encoded title followed by "/<id>"
     * for each favorite, placed after "favorites/". For example, a group "My Group" holding
     * articles 7 and 9 gives "favorites/My+Group/7/9".
     */
    override fun onFavoriteGroupShared(favoriteGroupId: String) {
        val favoriteGroup = ServiceBroker.getInstance().getFavoriteGroup(favoriteGroupId)
        val titleText = getString(R.string.app_name)

        val uriPath = StringBuffer()
        // Encoding keeps spaces and slashes in the title from breaking the path; the importer
        // decodes index 4 with the same UTF-8 charset.
        uriPath.append(URLEncoder.encode(favoriteGroup!!.title, "utf-8"))

        for (article in favoriteGroup.favorites) {
            uriPath.append("/")
            uriPath.append(article.id)
        }

        val noTextContent = getString(
            R.string.sharing_text_favorite_group,
            getString(R.string.app_name),
            getString(R.string.app_name), favoriteGroup.title,
            getString(
                R.string.sharing_link,
                getString(R.string.SHARE_VIA_SERVER_PROTOCOL),
                getString(R.string.SHARE_VIA_SERVER_DOMAIN),
                getString(R.string.SHARE_VIA_SERVER_PATH),
                SHARE_FAVORITES + "/" + uriPath.toString()
            )
        )
        // Group shares carry text only, so no photo URIs are attached.
        share(titleText, noTextContent, null)

    }


    /**
     * Favorites and purchase picks go through the same purchase check as every other article pick.
     */
    override fun onArticlePickedFromFavorites(id: String?, title: String) {
        onArticlePickedInner(id, title)
    }

    override fun onArticlePickedFromPurchase(id: String?, title: String) {
        onArticlePickedInner(id, title)
    }
}
