/*
 * Holds one favourite row, with a nullable id and head word.
 */
package com.rendavan.praktiske.database

class DatabaseFavourite (var id: String? = null,
                         var headWord: String? = null)
{
}
