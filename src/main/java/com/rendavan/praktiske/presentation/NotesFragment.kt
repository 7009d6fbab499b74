package com.rendavan.praktiske.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FragmentNotesBinding
import com.rendavan.praktiske.databinding.PhotoItemBinding
import com.rendavan.praktiske.model.ServiceBroker
import gun0912.tedimagepicker.builder.TedImagePicker

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class NotesFragment : BaseFragment() {

    private lateinit var binding: FragmentNotesBinding

    var mArticleId: String? = null

    var currentAnimator: Animator? = null
    var shortAnimationDuration: Int = 400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If there are no arguments or no id, mArticleId stays null and all note and photo
            // calls are made with a null article id.
            mArticleId = arguments!!.getString(KEY_ARTICLE_ID)
        } catch (e: Exception) {
            //empty catch
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notes, container, false)
        // The note is loaded once when the view is created, and after that every edit writes the
        // whole text back to the store.
        binding.notesScreenNote.setText(ServiceBroker.getInstance().getNote(mArticleId))
        binding.notesScreenNote.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // This saves on every keystroke, including the one triggered by setText above if
                // the listener were attached first. It is added after setText, so the initial load
                // does not write back.
                ServiceBroker.getInstance().setNote(mArticleId, binding.notesScreenNote.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.addPhotoContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val ctx = context
                if(ctx!=null) {
                    TedImagePicker
                            .with(ctx)
                            .startMultiImage { uriList: List<Uri> ->
                                addMultiImage(uriList)
                            }
                }
            }
        })

        updatePhotoGrid()
        return binding.root
    }

    /**
     * Each call starts its own HandlerThread, which quits once the images are stored.
     */
    fun addMultiImage(uriList: List<Uri>) {
        // Decode and store the picked images on a background thread
        val thread = HandlerThread("PhotoSaveOperation")
        thread.start()
        val handler = Handler(thread.looper)

        // The progress indicator is shown before work is posted and hidden only after every URI in
        // the list has been processed.
        showBlockingProgress()
        handler.post(object : Runnable{
            override fun run() {
                // Images are decoded, written as JPEG and registered in list order. A URI that
                // cannot be opened, decoded or stored is skipped.
                for(uri in uriList){
                    try {
                        val bitmap = getBitmapFromUri(uri) ?: continue
                        val photoPath = storeFile(bitmap)
                        ServiceBroker.getInstance().addPhotoToArticle(mArticleId, photoPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                hideBlockingProgress()
                // updatePhotoGrid posts through mHandler, so the adapter is rebuilt there rather
                // than on this background thread.
                updatePhotoGrid()
                thread.quitSafely()
            }
        })

    }
    private fun updatePhotoGrid() {
        mHandler.post(object : Runnable {
            override fun run() {
                val photosInStore = ServiceBroker.getInstance().getPhotosForArticleAsList(mArticleId)
                // The adapter is set to null when the fragment has no context.
                binding.notesScreenPhotos.adapter = context?.let { ImageAdapter(it, photosInStore) }
            }
        })

    }


    inner class ImageAdapter(context: Context, photoUris: ArrayList<String>) : BaseAdapter() {

        private val mInflator: LayoutInflater

        var mList = ArrayList<String>()

        init {
            this.mInflator = LayoutInflater.from(context)
            mList = photoUris
        }
        override fun getCount(): Int {
            return mList.size
        }

        override fun getItem(position: Int): Any {
            return mList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A new binding is inflated for every row and convertView is ignored. Each call therefore
         * creates a fresh view and image load.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val photoBinding = PhotoItemBinding.inflate(mInflator, parent, false)
            val photoName = getItem(position) as String
            photoBinding.photo.setImage(ImageSource.uri(photoName))
            photoBinding.photo.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)

            photoBinding.photo.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    zoomImageFromThumb(photoBinding.photo, photoName)
                }
            })
            photoBinding.photoDelete.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // The photo is removed both from the store and from this adapter's list, so
                    // the grid updates without reloading from the store.
                    ServiceBroker.getInstance().deletePhotoFromArticle(mArticleId, photoName)
                    // Removal is by value, so if the same path appears twice only the first entry
                    // is dropped from the list.
                    mList.remove(photoName)
                    notifyDataSetChanged()
                }
            })

            return photoBinding.root
        }
    }

    fun zoomImageFromThumb(photo: SubsamplingScaleImageView?, filename: String) {
        // If there's an animation in progress, cancel it
        // immediately and proceed with this one.
        currentAnimator?.cancel()
        val expandedImageView = binding.largePhoto

        expandedImageView.setImage(ImageSource.uri(filename))
        expandedImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)

        // Calculate the starting and ending bounds for the zoomed-in image. This step
        // involves lots of math. Yay, math.
        val startBounds = Rect()
        val finalBounds = Rect()
        val globalOffset = Point()

        // The start bounds are the global visible rectangle of the thumbnail, and the
        // final bounds are the global visible rectangle of the container view. Also
        // set the container view's offset as the origin for the bounds, since that's
        // the origin for the positioning animation properties (X, Y).
        photo?.getGlobalVisibleRect(startBounds)
        binding.root
                .getGlobalVisibleRect(finalBounds, globalOffset)
        // Both rectangles are shifted by the root view's global offset, so their coordinates are
        // in the same space as View.X and View.Y of the expanded image.
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        //check orientation
        val f_startBounds = RectF(startBounds)
        val f_finalBounds = RectF(finalBounds)
        // Aspect ratios of the container and the thumbnail pick which axis the start bounds are
        // stretched on. If the container is wider than the thumbnail, e.g. 1080x1920 against
        // 300x300, the height ratio 300/1920 = 0.156 becomes the start scale.
        val ratiofinal = f_finalBounds.width() / f_finalBounds.height()
        val ratiostart = f_startBounds.width() / f_startBounds.height()
        var startScale: Float = 1.0F
        if (ratiofinal > ratiostart) {
            startScale = f_startBounds.height() / f_finalBounds.height()
            val startWidth: Float = startScale * f_finalBounds.width()
            // Half the extra width goes on each side so the thumbnail stays centred. With scale
            // 0.156 the start width is 0.156 * 1080 = 169, which makes delta (169 - 300) / 2 =
            // -65. So a negative delta narrows the start bounds rather than widening them.
            val deltaWidth: Int = ((startWidth - f_startBounds.width()) / 2).toInt()
            f_startBounds.left -= deltaWidth
            f_startBounds.right += deltaWidth
        } else {
            // Extend start bounds vertically
            startScale = f_startBounds.width() / f_finalBounds.width()
            val startHeight = startScale * f_finalBounds.height()
            val deltaHeight = ((startHeight - f_startBounds.height()) / 2).toInt()
            f_startBounds.top -= deltaHeight
            f_startBounds.bottom += deltaHeight
        }

        // Hide the thumbnail and show the zoomed-in view. When the animation
        // begins, it will position the zoomed-in view in the place of the
        // thumbnail.
        if (photo != null) {
            photo.alpha = 0f
        }

        expandedImageView.visibility = View.VISIBLE

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        expandedImageView.pivotX = 0f
        expandedImageView.pivotY = 0f

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        currentAnimator = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(expandedImageView, View.X,
                    f_startBounds.left, f_finalBounds.left)).apply {
                with(ObjectAnimator.ofFloat(expandedImageView, View.Y,
                        f_startBounds.top, f_finalBounds.top))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f))
            }
            duration = shortAnimationDuration.toLong()
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                }
                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }
            })
            start()
        }

        // Upon clicking the zoomed-in image, it should zoom back down
        // to the original bounds and show the thumbnail instead of
        // the expanded image.
        expandedImageView.setOnClickListener {
            // Any running zoom-in is cancelled before zooming out, so two animator sets never
            // drive the same properties at once.
            currentAnimator?.cancel()

            // Animate the four positioning/sizing properties in parallel,
            // back to their original values.
            currentAnimator = AnimatorSet().apply {
                play(ObjectAnimator
                        .ofFloat(expandedImageView, View.X, f_startBounds.left))
                        .apply {
                            with(ObjectAnimator
                                    .ofFloat(expandedImageView,
                                            View.Y, f_startBounds.top))
                            with(ObjectAnimator
                                    .ofFloat(expandedImageView,
                                            View.SCALE_X, startScale))
                            with(ObjectAnimator
                                    .ofFloat(expandedImageView,
                                            View.SCALE_Y, startScale))
                        }
                duration = shortAnimationDuration.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        photo?.alpha = 1f
                        expandedImageView.visibility = View.GONE
                        currentAnimator = null
                    }

                    // Cancelling still restores the thumbnail and hides the expanded view.
                    // Otherwise an interrupted zoom-out would leave the thumbnail invisible at
                    // alpha 0.
                    override fun onAnimationCancel(animation: Animator) {
                        photo?.alpha = 1f
                        expandedImageView.visibility = View.GONE
                        currentAnimator = null
                    }
                })
                start()
            }
        }
    }


    companion object {

        private const val KEY_ARTICLE_ID = "KEY_ARTICLE_ID"

        /**
         * This builds the arguments that onCreate reads back under KEY_ARTICLE_ID.
         */
        @JvmStatic fun getBundle(id: String?): Bundle {

            val b = Bundle()
            b.putString(KEY_ARTICLE_ID, id)
            return b

        }
    }

    private fun storeFile(bitmap: Bitmap): String {
        // The photos directory under filesDir is created on first use. If there is no context, the
        // parent is null and the path resolves relative to the working directory.
        val directory = File(context?.filesDir, "/photos/")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // File names come from the current time in milliseconds. Two saves in the same millisecond
        // would produce the same name, and the second would overwrite the first.
        val file = File(directory, "photo" + System.currentTimeMillis() + ".jpeg")
        // The stream is closed also when compress or flush throws.
        FileOutputStream(file).use { fileOutputStream ->
            // Photos are always written as JPEG at quality 85, whatever format they were picked in.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream)
            fileOutputStream.flush()
        }
        return file.absolutePath
    }


    @Throws(IOException::class)
    private fun getBitmapFromUri(uri: Uri): Bitmap? {
        // The URI is opened read-only through the content resolver. Without a context the
        // descriptor is null and is passed on to the decoder as null.
        val parcelFileDescriptor= context?.contentResolver?.openFileDescriptor(uri, "r")
        val fileDescriptor= parcelFileDescriptor?.fileDescriptor
        // Decode the bitmap from the opened file descriptor.
        val image= BitmapFactory.decodeFileDescriptor(fileDescriptor)
        // Close parcelFileDescriptor here...
        // Good practice.
        parcelFileDescriptor?.close()
        // BitmapFactory returns null when it cannot decode the input, and so does this.
        return image
    }

}
