package com.rendavan.praktiske.presentation

/**
 * Implemented by the host activity to show a blocking progress overlay for BaseFragment.
 */
interface ProgressIndicator {
    /**
     * Blocks the screen until hideBlockingProgress is called.
     */
    fun showBlockingProgress()
    fun hideBlockingProgress()
}
