package com.rendavan.praktiske.presentation

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Base Fragment. Defines common methods
 * <p/>
 * The host context may implement [ProgressIndicator] to show blocking progress
 */
open class BaseFragment : androidx.fragment.app.Fragment() {

    /**
     * Handler to run tasks on UI Thread
     */
    protected var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Number of blocking process running
     */
    private var mBlockingProcessCount: Int = 0

    /**
     * @see Fragment.onAttach
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every fragment closes the soft keyboard as it is attached.
        hideKeyboard(activity)
    }

    /**
     * Hide a blocking process. Decrement process count and hide progress indicator if 0
     */
    protected fun hideBlockingProgress() {
        // Count changes are posted to the main looper, so show and hide calls from any thread are
        // applied one at a time in order.
        mHandler.post {
            mBlockingProcessCount--
            if (mBlockingProcessCount < 0)
                mBlockingProcessCount = 0

            // The indicator hides only after every show has been matched by a hide; it is skipped
            // if the host is not a ProgressIndicator.
            if (mBlockingProcessCount == 0) {
                val cont = context
                if (cont is ProgressIndicator) {
                    cont.hideBlockingProgress()
                }
            }
        }
    }

    /**
     * Show a blocking progress. Increment process count and show progress indicator
     */
    protected fun showBlockingProgress() {
        mHandler.post {
            mBlockingProcessCount++
            if (context is ProgressIndicator) {
                (context as ProgressIndicator).showBlockingProgress()
            }
        }
    }

    /**
     * Show a dialog with error message
     *
     * @param title Title
     * @param text  Message
     */
    protected fun showError(title: String?, text: String?) {
        AlertDialog.Builder(activity!!)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(context!!.getString(android.R.string.ok)) { di, i -> }
                .show()
    }

    /**
     * Show a dialog with message
     *
     * @param title Title
     * @param text  Message
     */
    @JvmOverloads
    protected fun showMessage(title: String?, text: String?, okClick: DialogInterface.OnClickListener? = null) {
        AlertDialog.Builder(activity!!)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(context!!.getString(android.R.string.ok)) { di, i ->
                di.dismiss()
                // The dialog is dismissed before the optional callback runs.
                okClick?.onClick(di, i)
            }
            .show()
    }


    companion object {

        fun hideKeyboard(activity: Activity?) {
            // A null activity makes this cast throw, as null cannot be cast to a non-null
            // InputMethodManager.
            val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view: View? = activity?.currentFocus
            // Without a focused view there is no window token, so nothing is hidden.
            view?.let {
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
