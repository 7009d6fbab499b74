/*
 * Stores the app's small persistent values in one private SharedPreferences file named
 * "Praktiske". It is used as a process-wide singleton that initInstance creates. Each setter takes
 * a fresh editor and commits synchronously; each getter returns a fixed default when the key is
 * absent. Per-article notes and photo lists use keys made from a prefix followed by the parent id.
 * Photo lists and favourite groups are stored as Gson JSON strings.
 */
package com.rendavan.praktiske.database

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rendavan.praktiske.model.FavoriteGroup

class PersistenceManager {

    /**
     * Null until initInstance sets it, and every preference access below throws until then.
     */
    private var context: Context? = null

    private val gson: Gson = Gson();

    private val preferences: SharedPreferences
        get() = context!!.getSharedPreferences(PREF_NAME, MODE)

    /**
     * Each access returns a new Editor, so each put is committed on its own.
     */
    private val editor: SharedPreferences.Editor
        get() = preferences.edit()

    fun storeRegistrationId(id: String?) {
        editor.putString(REGISTRATION_ID_KEY, id).commit()
    }

    fun storeFCMToken(token: String?) {
        editor.putString(FCM_TOKEN_KEY, token).commit()
    }

    fun getRegistrationId(): String? {
        return preferences.getString(REGISTRATION_ID_KEY, null)
    }

    fun getFCMToken(): String? {
        // Defaults to "" rather than null, so a never-stored token compares unequal to any real
        // token.
        return preferences.getString(FCM_TOKEN_KEY, "")
    }

    fun getNote(parentId: String): String? {
        return preferences.getString(NOTE_KEY + parentId, "")
    }

    fun setNote(parentId: String, note: String?) {
        editor.putString(NOTE_KEY + parentId, note).commit()
    }

    fun setPhotos(parentId: String, filenames: ArrayList<String>?){
        val json = gson.toJson(filenames);
        editor.putString(PHOTO_KEY + parentId, json).commit();
    }

    fun getPhotos(parentId: String): ArrayList<String> {
        val res: String = preferences.getString(PHOTO_KEY + parentId, "") ?: "";
        // An empty stored string makes Gson return null, which becomes an empty list.
        return gson.fromJson<ArrayList<String>>(res, ArrayList<String>().javaClass) ?: ArrayList()
    }

    fun isNoteSet(parentId: String) : Boolean{
        // Trims all characters up to the space character, so a note of " \n" counts as not set.
        return getNote(parentId)!!.trim { it <= ' ' }.isNotEmpty();
    }

    val isPurchased: Boolean
        get() = preferences.getBoolean(PURCHASE_KEY, false)

    fun setPurchased() {
        editor.putBoolean(PURCHASE_KEY, true).commit()
    }

    fun getPurchasePrice() : String?{
        return preferences.getString(PURCHASE_PRICE_KEY, "-");
    }

    fun setPurchasePrice(price: String?){
        editor.putString(PURCHASE_PRICE_KEY, price).commit();
    }

    fun getArticleViews() : Int{
        return preferences.getInt(ARTICLE_VIEWS_KEY, 0);
    }

    fun incArticleViews(){
        val last = getArticleViews();
        // Example: a stored count of 4 becomes 5; a missing key counts as 0 and becomes 1.
        editor.putInt(ARTICLE_VIEWS_KEY, last + 1).commit();
    }

    fun showOnboarding() : Boolean{
        return preferences.getBoolean(SHOW_ONBOARDING_KEY, true);
    }

    fun disableShowOnboarding(){
        editor.putBoolean(SHOW_ONBOARDING_KEY, false).commit();
    }

    fun setArticlesAsFavorite(favoriteGroups: ArrayList<FavoriteGroup>?){
        val json = gson.toJson(favoriteGroups);
        editor.putString(FAVORITE_GROUPS, json).commit();
    }

    fun getArticlesAsFavorite() : ArrayList<FavoriteGroup> {
        val res: String = preferences.getString(FAVORITE_GROUPS, "") ?: "";
        // The TypeToken keeps the element type, so entries are parsed as FavoriteGroup objects; an
        // empty stored string gives an empty list.
        return gson.fromJson<ArrayList<FavoriteGroup>>(res, object : TypeToken<ArrayList<FavoriteGroup>>() {}.type) ?: ArrayList()
    }

    companion object {
        const val PREF_NAME = "Praktiske"
        const val MODE = Context.MODE_PRIVATE

        private const val REGISTRATION_ID_KEY = "registrationID"
        private const val FCM_TOKEN_KEY = "FCMtoken"
        private const val PURCHASE_KEY = "PURCHASE_KEY"
        private const val PURCHASE_PRICE_KEY = "PURCHASE_PRICE_KEY"
        private const val NOTE_KEY = "NOTE_KEY";
        private const val PHOTO_KEY = "PHOTO_KEY";
        private const val ARTICLE_VIEWS_KEY = "ARTICLE_VIEWS_KEY";
        private const val SHOW_ONBOARDING_KEY = "SHOW_ONBOARDING_KEY";
        private const val FAVORITE_GROUPS = "FAVORITE_GROUPS_2";

        lateinit var instance: PersistenceManager

        /**
         * Each call replaces the instance, so objects obtained earlier keep their old context.
         */
        fun initInstance(context: Context?) {
                instance = PersistenceManager()
                instance.context = context
        }
    }
}
