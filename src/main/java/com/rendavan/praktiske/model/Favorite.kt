package com.rendavan.praktiske.model

/**
 * One favorite article inside a FavoriteGroup; stored with Gson as part of the group list.
 */
class Favorite(var id: String?, var title: String?, var groupId: String?)
