/*
 * A named group of favourites, where isArticleInGroup scans the entries for one whose id matches
 * the article id.
 */
package com.rendavan.praktiske.model

class FavoriteGroup(var id: String, var title: String, var readonly: Boolean) {
    var favorites: ArrayList<Favorite> = ArrayList()

    fun isArticleInGroup(articleId: String): Boolean {
        for (fav in favorites) {
            if (fav.id == articleId) return true
        }
        return false
    }
}
