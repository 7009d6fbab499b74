/*
 * A LinearLayout that inflates a floating action button with three action rows (readout, notes,
 * share). Tapping the main button slides and fades the rows in, and tapping it again slides them
 * out, while the main button rotates 135 degrees and turns grey when expanded. Taps on the action
 * buttons go to a FABInteractionListener set through setListener. The readout button also flips
 * isReading and swaps its icon, and soundDidFinish resets both. Two badges swap visibility with
 * expansion, depending on hasNotes.
 */
package com.rendavan.praktiske.presentation.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FabExpandedBinding

class FabExpanded : LinearLayout {
  interface FABInteractionListener {
    fun displayNotes()
    fun startReadOut()
    fun stopReadOut()
    fun share()
  }

  /**
   * Changed only by setReadoutEnabled; while false, expandFab and compressFab leave the readout
   * row untouched.
   */
  private var readoutEnabled = true

  /**
   * Holds the current pulse so pulsate can check isRunning before starting another.
   */
  private var animator = AnimatorSet()

  /**
   * Public and flipped by the readout button; writing it from outside changes which listener
   * method the next tap calls, but not the icon.
   */
  var isReading: Boolean = false
  var hasNotes: Boolean = true

  /**
   * Guards expandFab and compressFab, which return early when already in the target state, so
   * repeated calls do nothing.
   */
  private var mIsExpanded: Boolean = false
  private var mListener: FABInteractionListener? = null

  private lateinit var mBinding: FabExpandedBinding

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
      attrs, defStyleAttr
  ) {
    setup()
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
      defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    setup()
  }

  private fun setup() {
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fab_expanded, this, true)
    // hasNotes still holds its initial value of true while the constructor runs, so this branch is
    // skipped at inflation.
    if (!hasNotes) {
      mBinding.notesBadge.visibility = View.GONE
      mBinding.fabBadge.visibility = View.GONE
    }
    mBinding.fabAdd.setOnClickListener {
      if (!mIsExpanded) {
        expandFab()
      }
      else {
        compressFab()
      }
    }

    // Rows start collapsed: GONE, transparent and shifted down by their current height.
    if(readoutEnabled) hideView(mBinding.readoutWrap)
    hideView(mBinding.notesWrap)
    hideView(mBinding.shareWrap)

    mBinding.fabReadOut.setOnClickListener {
      if (!isReading) {
        mListener?.startReadOut()
        // On start, the listener is called before the icon swap; on stop, after it. In both cases
        // isReading flips only afterwards, so the listener sees the old value.
        findViewById<FloatingActionButton>(R.id.fabReadOut).setImageResource(R.drawable.ic_rectangle)
      }
      else {
        findViewById<FloatingActionButton>(R.id.fabReadOut).setImageResource(R.drawable.ic_fab_sound)
        mListener?.stopReadOut()
      }
      isReading = !isReading
    }

    mBinding.fabNotes.setOnClickListener {
      mListener?.displayNotes()
    }

    mBinding.fabShare.setOnClickListener {
      mListener?.share()
    }
  }

  fun expandFab() {
    if (mIsExpanded) {
      return
    }
    // Passes true here, giving 135 degrees and a grey tint; compressFab passes false, which
    // returns to 0 degrees and colorPrimaryDark.
    rotateFab(mBinding.fabAdd, !mIsExpanded)
    if (hasNotes) {
      mBinding.notesBadge.visibility = View.VISIBLE
      mBinding.fabBadge.visibility = View.INVISIBLE
    }
    if(readoutEnabled) showIn(mBinding.readoutWrap)
    showIn(mBinding.notesWrap)
    showIn(mBinding.shareWrap)
    mIsExpanded = !mIsExpanded
  }

  internal fun compressFab() {
    if (!mIsExpanded) {
      return
    }
    rotateFab(mBinding.fabAdd, !mIsExpanded)
    if (hasNotes) {
      mBinding.notesBadge.visibility = View.INVISIBLE
      mBinding.fabBadge.visibility = View.VISIBLE
    }
    if(readoutEnabled) showOut(mBinding.readoutWrap)
    showOut(mBinding.notesWrap)
    showOut(mBinding.shareWrap)
    mIsExpanded = !mIsExpanded
  }

  /**
   * Pulses only the readout button, through the shared pulse animator.
   */
  fun pulsateSound() {
    pulsate(mBinding.fabReadOut)
  }

  /**
   * Resets the icon and flag without calling stopReadOut on the listener.
   */
  fun soundDidFinish() {
    findViewById<FloatingActionButton>(R.id.fabReadOut).setImageResource(R.drawable.ic_fab_sound)
    isReading = false
  }

  fun setListener(listener: FABInteractionListener?) {
    mListener = listener
  }

  /**
   * Rotation is animated over the animation_duration resource, but on API 21 and above the tint
   * changes at once; the listener only calls super.
   */
  private fun rotateFab(v: View, rotate: Boolean) {
    v.animate().setDuration(context.resources.getInteger(
        R.integer.animation_duration).toLong()).setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
      }
    }).rotation(if (rotate) 135f else 0f)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      v.backgroundTintList = ColorStateList.valueOf(
          context.resources.getColor(if (rotate) R.color.colorInactiveButtonGrey else R.color.colorPrimaryDark))
    }
  }

  /**
   * Shows the row first, transparent and shifted down by its height, then animates it to offset 0
   * and full opacity.
   */
  private fun showIn(v: View) {
    v.visibility = View.VISIBLE
    v.alpha = 0f
    v.translationY = v.height.toFloat()
    v.animate().setDuration(context.resources.getInteger(R.integer.animation_duration).toLong()).translationY(0f).setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
      }
    }).alpha(1f).start()
  }

  /**
   * The row stays VISIBLE while it slides and fades out, and becomes GONE only when the animation
   * ends.
   */
  private fun showOut(v: View) {
    v.visibility = View.VISIBLE
    v.alpha = 1f
    v.translationY = 0f
    v.animate().setDuration(context.resources.getInteger(R.integer.animation_duration).toLong()).translationY(v.height.toFloat()).setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        v.visibility = View.GONE
        super.onAnimationEnd(animation)
      }
    }).alpha(0f).start()
  }

  private fun hideView(v: View) {
    v.visibility = View.GONE
    v.translationY = v.height.toFloat()
    v.alpha = 0f
  }

  private fun pulsate(v: View) {
    // Calls made while a pulse is still running are dropped rather than queued or restarted; a
    // later pulse gets a new AnimatorSet.
    if (animator.isRunning) return
    animator = AnimatorSet()
    // Scale up and back a few times, then settle at normal size
    val scaleUp = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("scaleX", 1.2f),
        PropertyValuesHolder.ofFloat("scaleY", 1.2f))
    // With repeatCount 5 and REVERSE, the animation makes six passes: up to 1.2, back, and so on,
    // ending on a downward pass at the starting scale. scaleDown then sets the scale to exactly 1.
    scaleUp.repeatCount = 5
    scaleUp.repeatMode = ObjectAnimator.REVERSE

    val scaleDown = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("scaleX", 1f),
        PropertyValuesHolder.ofFloat("scaleY", 1f))

    val animators = arrayOf(scaleUp, scaleDown)
    animator.playSequentially(animators.toList())
    animator.start()

  }

  /**
   * notesBadge shows only when expanded with notes, and fabBadge only when collapsed with notes.
   * For example, collapsed with notes gives notesBadge INVISIBLE and fabBadge VISIBLE. Hidden
   * badges here are INVISIBLE, which keeps their space, unlike the GONE used at setup.
   */
  fun setHasNotesOrPhotos(hasNoteOrPhotos: Boolean) {
    hasNotes = hasNoteOrPhotos
    mBinding.notesBadge.visibility = if (mIsExpanded && hasNotes) View.VISIBLE else View.INVISIBLE
    mBinding.fabBadge.visibility = if (mIsExpanded || !hasNotes) View.INVISIBLE else View.VISIBLE

  }

  fun setReadoutEnabled(enable: Boolean) {
    readoutEnabled = enable
    // The readout row shows only while expanded; expand and compress animate it only while readout
    // is enabled.
    if (enable && mIsExpanded) showIn(mBinding.readoutWrap) else hideView(mBinding.readoutWrap)
  }
}
