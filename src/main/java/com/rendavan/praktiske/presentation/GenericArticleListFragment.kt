/*
 * Shows a list of articles with an alphabetical side index, leaving each subclass to supply the
 * articles through getArticles. Nothing is drawn until ServiceBroker calls back through
 * initialized(). That callback runs updateUi, which builds mapIndex, fills the side index from it
 * and sets a list adapter that renders each row. mapIndex is shared by the row section headers and
 * by the side index touch handler, so createIndex must run before either of them. Row taps go to
 * the host activity, which onAttach requires to implement OnFragmentInteractionListener.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FragmentAlphabeticListBinding
import com.rendavan.praktiske.databinding.ListItemBinding
import com.rendavan.praktiske.model.Article
import com.rendavan.praktiske.model.ServiceBroker

abstract class GenericArticleListFragment : BaseFragment(), ServiceBroker.InitCallback {
    private lateinit var mRootView: View
    private lateinit var binding: FragmentAlphabeticListBinding
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that span and each use checks
     * it first.
     */
    var mListener: OnFragmentInteractionListener? = null
    /**
     * Maps each first letter to the list position of its first article. createIndex fills it, and
     * both getView and the side index touch handler read it.
     */
    var mapIndex: LinkedHashMap<String, Int> = LinkedHashMap()

    interface OnFragmentInteractionListener {
        fun onArticlePickedFromList(id: String?, title: String)
    }

    /**
     * Every element must be an Article, because getView and createIndex cast to Article and any
     * other type throws ClassCastException.
     */
    abstract fun getArticles(): List<Any>
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentAlphabeticListBinding>(
            inflater,
            R.layout.fragment_alphabetic_list,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept because updateUi runs later from the ServiceBroker callback, when the view is no
        // longer passed in.
        mRootView = view

        // Registration is paired with the deregistration in onDestroy, and initialized() arrives
        // through it.
        ServiceBroker.getInstance().registerForInitCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceBroker.getInstance().deregisterForInitCallback(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initialized() {
        updateUi()
    }

    fun updateUi() {
        // The adapter keeps this list, while createIndex calls getArticles again, so the positions
        // in mapIndex are only right if both calls return the same order.
        val articles = getArticles()
        // When the fragment is not added, nothing is rebuilt and the earlier adapter stays in
        // place.
        if (this.isAdded) {
            createIndex()
            displayIndex(mRootView)

            val listView = binding.list
            listView.adapter = object : BaseAdapter() {
                override fun getCount(): Int {
                    return articles.size
                }

                override fun getItem(position: Int): Any {
                    return articles[position]
                }

                override fun getItemId(position: Int): Long {
                    return 0
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    // Shadows the parameter so that a newly inflated row can be assigned when no
                    // recycled view is given.
                    var convertView = convertView
                    val inflater =
                        context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    var listBinding: ListItemBinding
                    val article = getItem(position) as Article
                    if (convertView == null) {
                        listBinding =
                            ListItemBinding.inflate(inflater, parent, false)
                        convertView = listBinding.root
                    } else {
                        listBinding =
                            convertView.tag as ListItemBinding
                    }
                    // The binding is stored in the tag so that a recycled row can get it back in
                    // the else branch above.
                    convertView.tag = listBinding
                    renderArticle(article, convertView)
                    // The listener is replaced on every bind, so a recycled row reports the
                    // article it shows now and not an earlier one.
                    convertView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (mListener != null) mListener!!.onArticlePickedFromList(
                                article.id,
                                article.title
                            )
                        }
                    })
                    val sFirstLetter = article.getFirstLetter()
                    if (sFirstLetter != null) {
                        val idx = mapIndex.get(sFirstLetter)
                        // The section letter appears only on the first row of its letter. For
                        // letters A, A, B, mapIndex is {A=0, B=2}, so rows 0 and 2 show A and B
                        // and row 1 hides its header.
                        if (idx != null && idx == position) {
                            val textView = convertView.findViewById<TextView>(R.id.section_index)
                            if (textView != null) {
                                textView.setVisibility(View.VISIBLE)
                            }
                            val index = convertView.findViewById<TextView>(R.id.section_index)
                            index.text = sFirstLetter
                        } else {
                            val textView = convertView.findViewById<TextView>(R.id.section_index)
                            if (textView != null) {
                                // INVISIBLE rather than GONE keeps the header's space, so row text
                                // stays aligned with rows that show a letter.
                                textView.setVisibility(View.INVISIBLE)
                            }
                        }
                    }
                    return convertView
                }
            }
        }
    }

    /**
     * Only the first occurrence of the word is styled, because indexOf returns one index and the
     * match is case-sensitive. For "Knot illustration" idx is 5, so the span covers 5 until 17.
     */
    fun renderArticle(article: Article, view: View) {
        val spannedTitle: Spannable = SpannableString(article.title)
        val sHighLight = "illustration"
        val idx = article.title.indexOf(sHighLight)
        if (idx >= 0) {
            // The colour lookup needs a context, so without one the method returns before setting
            // any text.
            if (context == null) return
            spannedTitle.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context!!, R.color.colorDividerGrey
                    )
                ),
                idx,
                sHighLight.length + idx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedTitle.setSpan(
                TypefaceSpan("sans-serif"),
                idx,
                sHighLight.length + idx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val tv = view.findViewById<TextView>(R.id.list_item_text)
            tv.setText(spannedTitle, TextView.BufferType.SPANNABLE)
        } else {
            view.findViewById<TextView>(R.id.list_item_text).text = article.title
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at once with a RuntimeException
        // instead of ignoring taps without notice.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Records the first list position of each firstLetter. Insertion order follows the articles,
     * so the side index shows letters in list order. For letters A,A,B the map is {A=0, B=2}.
     * The map is cleared first, so a second call takes the positions of the current list.
     */
    private fun createIndex() {
        mapIndex.clear()
        val articles = getArticles()
        for (i in articles.indices) {
            val sFirstLetter = (articles[i] as Article).getFirstLetter()
            if (sFirstLetter != null) {
                val idx = mapIndex.get(sFirstLetter)
                if (idx == null) {
                    mapIndex.put(sFirstLetter, i)
                }
            }
        }
    }

    private fun displayIndex(container: View) {
        val index = container.findViewById<LinearLayout>(R.id.side_index)
        // Clears old letters so that a repeated updateUi does not add them twice.
        index.removeAllViews()
        val indexList = ArrayList(mapIndex.keys)
        for (key in indexList) {
            val textView =
                layoutInflater.inflate(R.layout.side_index_item, null) as TextView
            // Zero height with weight 1 splits the side index height evenly among the letters.
            val lp = LinearLayout.LayoutParams(
                resources.getDimension(R.dimen.side_index_width).toInt(),
                0,
                1.0f
            )
            textView.layoutParams = lp
            textView.text = key
            index.addView(textView)
        }
        // Each touch event, including moves, looks up the letter under the finger and jumps the
        // list to that letter's first position. Returning true consumes the event so that later
        // move events keep arriving.
        index.setOnTouchListener { v, event ->
            val view = findViewAtPosition(v, event.rawX, event.rawY)
            if (view is TextView) {
                val idx = mapIndex.get(view.text.toString())
                binding.list.setSelection(idx ?: 0)
            }
            true
        }
    }

    /**
     * Searches depth first and returns the first leaf whose global visible rect contains the
     * point. A ViewGroup is never returned itself, only one of its descendants, and null means no
     * leaf matched.
     */
    private fun findViewAtPosition(
        parent: View,
        x: Float,
        y: Float
    ): View? {
        if (parent is ViewGroup) {
            val count = parent.childCount
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                val foundView = findViewAtPosition(child, x, y)
                if (foundView != null) {
                    return foundView
                }
            }
        } else {
            val childRect = Rect()
            parent.getGlobalVisibleRect(childRect)
            if (childRect.contains(x.toInt(), y.toInt())) {
                return parent
            }
        }
        return null
    }
}
