/*
 * Shows article HTML in a WebView and reads it aloud with the device text-to-speech engine.
 * loadContent wraps the given HTML in a template read once from assets, rewrites video
 * placeholders and image links, and loads the result. Page scripts report selected text through
 * the "MobileBridge" interface into mSelectedText. readSelectedText speaks that selection, or the
 * plain text of the whole article when nothing is selected, splitting it into chunks of at most
 * 4000 characters that the utterance listener speaks one after another. Link taps are caught by
 * the WebViewClient, and every listener callback is posted through mHandler; the speech engine is
 * created lazily and released when the view leaves its window.
 */
package com.rendavan.praktiske.presentation.components

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog

import com.rendavan.praktiske.R

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

import org.jsoup.Jsoup

class ArticleWebView : WebView {
    /**
     * Callbacks for the host: highlight state changes, taps on internal article links and external
     * links, and the start, end or failure of speech.
     */
    interface OnWebviewInteractionListener {
        fun onTextHighlighted()
        fun onTextNotHighlighted()
        fun onArticleClickedFromWebview(articleId: String)
        fun onSpeechDone()
        fun onSpeechStart()
        fun onSpeechError()
        fun onLinkClicked(link: String)
    }

    /**
     * Run once the speech engine exists and has its language and progress listener set; when setup
     * fails it is never called.
     */
    interface TTSInitDone {
        fun done()
    }

    companion object {
        private const val DANISH_LOCALE = "da"
        private const val TTS_ENGINE = "com.google.android.tts"
        /**
         * Held in the companion, so one copy is shared by every instance in the process and is
         * read from assets only on the first loadContent.
         */
        private var mHtmlTemplate: String? = null

        /**
         * Joins the asset's lines with no line breaks between them; on any exception it returns
         * whatever was read before the failure.
         */
        private fun readFromFile(ctx: Context, fileName: String): String {
            val ret = StringBuilder()
            var inputStream: InputStream? = null
            var inputReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                inputStream = ctx.resources.assets.open(fileName, AssetManager.ACCESS_RANDOM)
                inputReader = InputStreamReader(inputStream)
                bufferedReader = BufferedReader(inputReader)
                var line: String? = bufferedReader.readLine()
                while (line != null) {
                    ret.append(line)
                    line = bufferedReader.readLine()
                }
            } catch (e: Exception) {
            } finally {
                // Close errors are swallowed so the collected text is still returned.
                try {
                    inputReader?.close()
                    inputStream?.close()
                    bufferedReader?.close()
                } catch (e: Exception) {
                }
            }
            return ret.toString()
        }
    }

    /**
     * May be null; each callback site checks it before posting.
     */
    internal var mListener: OnWebviewInteractionListener? = null
    private var mContent: String? = null
    /**
     * Written by the JavaScript bridge; null or empty makes readSelectedText read the whole
     * article instead.
     */
    internal var mSelectedText: String? = null
    internal var mTextToSpeech: TextToSpeech? = null
    /**
     * Text not yet handed to the engine; onDone keeps taking chunks from it until it is empty, and
     * stopSpeaking clears it to end that chain.
     */
    internal var mRemainingTextToRead: String = ""
    /**
     * Set when Danish is missing or unsupported; from then on each read attempt shows the install
     * dialog, and nothing here sets it back to false.
     */
    internal var mLanguageMissing: Boolean = false
    /**
     * Bound to the looper of the thread that builds the view, which must have one; utterance
     * callbacks arrive on another thread and are posted here before reaching the listener.
     */
    internal val mHandler: Handler = Handler(Looper.myLooper()!!)
    /**
     * Speech parameters for every speak call; it holds only the utterance id "id", so all chunks
     * share that id.
     */
    private val hashTts = HashMap<String, String>()

    constructor(context: Context) : super(context) {
        initWebview()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebview()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWebview()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean) : super(context, attrs, defStyleAttr, privateBrowsing) {
        initWebview()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initWebview()
    }

    /**
     * Shared setup run by every constructor.
     */
    private fun initWebview() {
        val webSettings = settings
        webSettings.setDisplayZoomControls(false)
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a page loaded over https still load http resources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        clearCache(false)

        webViewClient = ContentWebViewClient()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false)
        }
        webSettings.setSupportMultipleWindows(false)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.mediaPlaybackRequiresUserGesture = false
        // Page scripts can call textSelected through the global name MobileBridge.
        addJavascriptInterface(JavaScriptInterface(context), "MobileBridge")
    }

    /**
     * Checks the same engine package that setupTextToSpeech asks TextToSpeech to use.
     */
    fun isReadoutSupported(): Boolean {
        return isPackageInstalled(TTS_ENGINE, context.packageManager)
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which becomes false.
     */
    private fun isPackageInstalled(packagename: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packagename, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Setting the listener also starts creating the speech engine, so it is often ready before the
     * first read.
     */
    fun setListener(listener: OnWebviewInteractionListener?) {
        this.mListener = listener
        setupTextToSpeech(null)
    }

    /**
     * With an engine already present doneInit runs at once. Otherwise the engine is created and
     * doneInit runs from the init callback, only after Danish was accepted. mTextToSpeech is
     * assigned before init finishes, so a call made meanwhile also runs its callback at once.
     */
    private fun setupTextToSpeech(doneInit : TTSInitDone?) {
        val webview = this
        if (mTextToSpeech != null) {
            doneInit?.done()
            return
        }
        // Progress callbacks such as onDone only fire for speak calls that carry an utterance id.
        hashTts[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "id"
        mTextToSpeech = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
            if (status != TextToSpeech.ERROR) {
               val langResult =  mTextToSpeech!!.setLanguage(Locale(DANISH_LOCALE))
                if (
                    langResult == TextToSpeech.LANG_MISSING_DATA
                    || langResult == TextToSpeech.LANG_NOT_SUPPORTED
                ) {
                    // Discarding the engine means the next read attempt sees the flag and shows
                    // the dialog rather than speaking.
                    mLanguageMissing = true
                    webview.mTextToSpeech!!.shutdown()
                    webview.mTextToSpeech = null
                    return@OnInitListener
                } else {
                    webview.mTextToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String) {
                            if (mListener != null) {
                                mHandler.post(Runnable { webview.mListener?.onSpeechStart() })
                            }
                        }

                        override fun onDone(utteranceId: String) {
                            // Continue with the next chunk until the whole text has been read
                            if (mRemainingTextToRead.isNotEmpty()) {
                                val textToReadNext = calculateRemainingTextPart()
                                readTextPart(textToReadNext)
                                return
                            }
                            if (mListener != null) {
                                mHandler.post(Runnable { webview.mListener?.onSpeechDone() })
                            }
                        }

                        override fun onError(utteranceId: String) {
                            if (mListener != null) {
                                mHandler.post(Runnable { webview.mListener?.onSpeechError() })
                            }
                        }

                        // The variant with an error code is reported the same way as the older
                        // one.
                        override fun onError(utteranceId: String?, errorCode: Int) {
                            println("There was an error reading $errorCode")
                            onError(utteranceId ?: "")
                        }
                    })
                    // Reached only after the progress listener is attached, so the first speak
                    // already reports its progress.
                    doneInit?.done()
                }
            }
        }, TTS_ENGINE)
    }

    /**
     * Releasing the engine here means a later read builds a fresh one through setupTextToSpeech.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSpeaking()
        mTextToSpeech?.shutdown()
        mTextToSpeech = null
    }

    /**
     * A call while the engine is speaking does nothing; stopSpeaking has to come first.
     */
    fun readSelectedText() {
        if (testLanguageAvailable()) {
            setupTextToSpeech(object: TTSInitDone{
                override fun done() {
                    if (!mTextToSpeech!!.isSpeaking) {
                        if (TextUtils.isEmpty(mSelectedText)) {
                            readAllText()
                        } else {
                            mRemainingTextToRead = mSelectedText ?: ""
                            val textToReadNext = calculateRemainingTextPart()
                            readTextPart(textToReadNext)
                        }
                    }
                }
            })
        } else {
            showTTSLanguageError()
        }
    }

    /**
     * QUEUE_FLUSH drops anything still queued, and the isSpeaking check skips the call if the
     * engine is busy, which is not the case right after onDone.
     */
    fun readTextPart(textPart: String) {
        if (testLanguageAvailable()) {
            setupTextToSpeech(object :TTSInitDone{
                override fun done() {
                    if (!mTextToSpeech!!.isSpeaking) {
                        mTextToSpeech!!.speak(textPart, TextToSpeech.QUEUE_FLUSH, hashTts)
                    }
                }
            })
        } else {
            showTTSLanguageError()
        }
    }

    // Takes up to 4000 characters, cut at the last space, and keeps the rest for later
    internal fun calculateRemainingTextPart(): String {
        val textPart: String
        // Example: 4500 characters whose last space before index 4000 sits at 3990 give a
        // 3990-character chunk, and the remaining 510 characters start with that space.
        if (mRemainingTextToRead.length > 4000) {
            val tempPart = mRemainingTextToRead.substring(0, 4000)
            val lastSpaceChar = tempPart.lastIndexOf(" ")
            textPart = mRemainingTextToRead.substring(0, lastSpaceChar)
            mRemainingTextToRead = mRemainingTextToRead.substring(lastSpaceChar, mRemainingTextToRead.length)
        } else {
            textPart = mRemainingTextToRead
            mRemainingTextToRead = ""
        }
        return textPart
    }

    private fun testLanguageAvailable() : Boolean {
        return !mLanguageMissing
    }
    /**
     * Strips tags from the raw HTML given to loadContent, not from the templated page.
     */
    private fun readAllText() {
        if (testLanguageAvailable()) {
            setupTextToSpeech(object : TTSInitDone {
                override fun done() {
                    if (!mTextToSpeech!!.isSpeaking) {
                        mRemainingTextToRead = Jsoup.parse(mContent).text()
                        val textToReadNext = calculateRemainingTextPart()
                        readTextPart(textToReadNext)
                    }
                }
            })
        } else {
            showTTSLanguageError()
        }
    }

    /**
     * Both buttons call onSpeechDone so the host can reset its readout state; they use
     * mListener!!, so a listener must be set. Install opens the engine's screen for downloading
     * voice data.
     */
    private fun showTTSLanguageError() {
        AlertDialog.Builder(context)
        .setIcon(android.R.drawable.ic_dialog_info)
        .setTitle(context.getString(R.string.tts_missing_language_title))
        .setMessage(context.getString(R.string.tts_missing_language_desc))
        .setPositiveButton(context.getString(R.string.tts_missing_language_install), object: DialogInterface.OnClickListener {
            override fun onClick(
                dialog: DialogInterface,
                which: Int
            ) {
                dialog.dismiss()

                val installTTSIntent = Intent()
                installTTSIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                context.startActivity(installTTSIntent)
                mListener!!.onSpeechDone()
            }
        })
        .setNegativeButton(context.getString(R.string.tts_missing_language_cancel), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                mListener!!.onSpeechDone()
            }
        })
        .show()
    }

    /**
     * False when no engine exists yet.
     */
    fun isSpeaking(): Boolean {
        return mTextToSpeech?.isSpeaking ?: false
    }

    /**
     * Emptying the remainder before stop means that if onDone runs, it finds nothing left and
     * queues no further chunk.
     */
    fun stopSpeaking() {
        if (mTextToSpeech != null && mTextToSpeech!!.isSpeaking) {
            mRemainingTextToRead = ""
            mTextToSpeech!!.stop()
        }
    }

    private fun resizeHtmlContent(body: String): String {
        val fullHtml =
            "<html><head><style>img{max-width: 100%; width:auto; height: auto;} .outerdiv{margin:10px auto; width:100%; max-width:100%;} .outerdiv video{height:40%; max-height:120%;}</style></head><body>$body</body></html>"
        var updatedHTML = (
                fullHtml.replace("<div class='video-placeholder' data-type='video' data-url='".toRegex(), "<video width=\"100%\" controls><source src=\"")
                        .replace("'></div><i class='video-expand'></i></div>".toRegex(), "\" type=\"video/mp4\"></video>")
                        .replace("<img src='http://".toRegex(), "<img src='https://")
                )
        // Point videos that are bundled in the assets to their local copy
        val sources = Jsoup.parse(updatedHTML).getElementsByTag("source")
        // Each video source is checked against the mp4 files bundled in assets.
        if (sources != null) {
            for (source in sources) {
                val oldVideoUrl = source.attr("src")
                // Spaces in the URL become underscores before the name is compared with asset file
                // names.
                val newVideoUrl = findMatch(
                    oldVideoUrl.replace(' ', '_'), ""
                )
                if (newVideoUrl != null) {
                    // Every occurrence of the old URL in the page is replaced by the local asset
                    // address.
                    updatedHTML =
                        updatedHTML.replace(oldVideoUrl.toRegex(), "file:///android_asset/$newVideoUrl")
                }
            }
        }
        return updatedHTML
    }

    /**
     * Depth-first walk of the asset tree starting at path, descending into each entry before
     * testing it. A file matches when it ends in .mp4 and the URL ends with its name with .ashx in
     * place of .mp4, so ".../intro.ashx" finds "videos/intro.mp4". Returns the first match's path,
     * or null.
     */
    private fun findMatch(url: String, path: String): String? {
        try {
            val res = context.assets.list(path)!!
            if (res.size > 0) {
                for (file in res) {
                    val filePath = if (path.isEmpty()) file else "$path/$file"
                    val deepPath = findMatch(url, filePath)
                    if (deepPath != null) return deepPath
                    if (file.endsWith(".mp4") && url.endsWith(file.replace(".mp4", ".ashx"))) {
                        return filePath
                    }
                }
            }
        } catch (e: IOException) {
        }
        return null
    }

    /**
     * A null argument is ignored and leaves the current page. The raw HTML is kept for
     * readAllText; "content/" is replaced by the replace_string prefix so in-article links carry
     * it and are caught by ContentWebViewClient.
     */
    fun loadContent(html: String?) {
        if (html != null) {
            mContent = html
            if (mHtmlTemplate == null) {
                mHtmlTemplate = readFromFile(context, "contenttemplate.html")
            }

            // Only the first %CONTENT% is filled. The quote colour then becomes six hex digits, so
            // red 255, green 128 and blue 0 give "ff8000".
            var htmlContent = mHtmlTemplate!!.replaceFirst("%CONTENT%", resizeHtmlContent(html.replace("content/".toRegex(), context.getString(R.string.replace_string))))
            // Quote colour as a hex string built from colorTertiary
            htmlContent = htmlContent.replaceFirst("%SECTION_QUOTE%".toRegex(), String.format("%02x", Color.red(resources.getColor(R.color.colorTertiary)), 16) + String.format("%02x", Color.green(resources.getColor(R.color.colorTertiary)), 16) + String.format("%02x", Color.blue(resources.getColor(R.color.colorTertiary)), 16))
            loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "UTF-8", "about:blank")
        }
    }

    /**
     * Bridge methods run on a WebView background thread, so textSelected moves to the main looper
     * before writing mSelectedText, then posts the listener call through mHandler.
     */
    inner class JavaScriptInterface(var mContext: Context) {
        @JavascriptInterface
        fun textSelected(text: String?) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    mSelectedText = text
                    if (mListener != null) {
                        mHandler.post(object : Runnable {
                            override fun run() {
                                // Null or empty text counts as the selection being cleared.
                                if (TextUtils.isEmpty(text)) {
                                    mListener!!.onTextNotHighlighted()
                                } else {
                                    mListener!!.onTextHighlighted()
                                }
                            }
                        })
                    }
                }
            })
        }

    }

    /**
     * Returns true for every URL, so the WebView itself never navigates. URLs starting with the
     * replace_string prefix become article taps; other URLs containing "http" go to onLinkClicked,
     * and any other URL is ignored.
     */
    inner class ContentWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(context.getString(R.string.replace_string))) {
                // The article id is everything after the prefix, so "<prefix>123" yields "123".
                val articleID = url.replaceFirst(context.getString(R.string.replace_string).toRegex(), "")
                if (mListener != null) {
                    mHandler.post(object : Runnable {
                        override fun run() {
                            mListener!!.onArticleClickedFromWebview(articleID)
                        }
                    })
                }
            } else {
                if (
                    (url.contains("http") || url.contains("https"))
                    && mListener != null
                ) {
                    mHandler.post(Runnable { mListener!!.onLinkClicked(url) })
                }
            }
            return true
        }
    }
}
