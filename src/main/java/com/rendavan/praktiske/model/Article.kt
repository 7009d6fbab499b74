/*
 * Holds an article's id, title and optional content, and derives from the title the letter used to
 * index it.
 */
package com.rendavan.praktiske.model

import java.util.Locale

class Article {
    var id: String? = null
    var title: String
    var content: String? = null

    constructor(id: String?, title: String) {
        this.id = id
        this.title = title
    }

    constructor(id: String?, title: String, content: String?) {
        this.id = id
        this.title = title
        this.content = content
    }

    fun getFirstLetter(): String {
        // The title must not be empty or substring throws. Letters in the tested range and æ, ø, å
        // are uppercased, so "øl" gives "Ø".
        var s = title.substring(0, 1)
        if (s[0] > 'A' && s[0] <= 'z' || s[0] == 'æ' || s[0] == 'ø' || s[0] == 'å' || s[0] == 'Æ' || s[0] == 'Ø' || s[0] == 'Å') {
            s = s.uppercase(Locale.getDefault())
        }
        return s
    }
}
