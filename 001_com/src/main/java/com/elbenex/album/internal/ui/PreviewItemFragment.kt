/*
 * Shows one media item, taken from the "args_item" argument. A video plays through ExoPlayer, a
 * PDF shows in PdfRendererView, and anything else appears as a zoomable image. onViewCreated picks
 * the branch by MIME type and builds the view. onResume starts video playback or reloads the
 * image, onPause stops playback, and onDestroyView releases the player and PDF renderer. The host
 * must implement OnFragmentInteractionListener. In TEMPERA mode the host must also be a
 * BasePreviewActivity, so that menu and back keys reach keyEvent and zoom the image. On tc2c, a
 * checkbox mutes the video and saves that choice through AudioHelper.
 */
package com.elbenex.album.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.rajat.pdfviewer.PdfRendererView
import com.elbenex.album.constant.MimeType
import com.elbenex.album.R
import com.elbenex.album.global.AlbumType
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.internal.entity.SelectionSpec
import com.elbenex.album.listener.FragmentKeyEventListener
import com.elbenex.album.listener.OnFragmentInteractionListener
import com.elbenex.album.mediaplayer.ExoPlayerManger
import com.elbenex.album.util.AudioHelper
import com.elbenex.album.util.BitmapUtils
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import java.io.FileNotFoundException
import com.elbenex.album.constant.AlbumConstantKt.isTc2c

open class PreviewItemFragment : Fragment(), FragmentKeyEventListener {
    private val TAG = "PreviewItemFragment"
    /**
     * Null until onViewCreated reads the arguments, and cleared again in onDestroyView. The
     * lifecycle methods do nothing for a null item.
     */
    private var item: Item? = null
    private var image: ImageViewTouch? = null

    var player: SimpleExoPlayer? = null
    var playerView: PlayerView? = null
    var cbPlayerSound: CheckBox? = null
    /**
     * Target zoom of the last key press, recomputed from the image's current scale on each press.
     */
    var scaleRate = 1f
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Player volume captured when the video player is created; unmuting restores it. It stays -1
     * for non-video items.
     */
    var currentVolume = -1F
    var pdfView: PdfRendererView? = null

    /**
     * Only TEMPERA mode reacts: the menu key zooms in one step and the back key zooms out one
     * step.
     */
    override fun keyEvent(event: KeyEvent) {
        if (AlbumType.TEMPERA == SelectionSpec.getInstance().albumType) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_MENU -> {
                    scaleImageByKeyEvent(true)
                }
                KeyEvent.KEYCODE_BACK -> {
                    scaleImageByKeyEvent(false)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SelectionSpec.getInstance().logInterface.logD(TAG, "onAttach: $this")
        // Fails fast when the host can't receive the single-tap events forwarded from the image.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                "$context" +
                        " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SelectionSpec.getInstance().logInterface.logD(TAG, "onCreate: $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelectionSpec.getInstance().logInterface.logD(TAG, "onCreateView: $this")
        return inflater.inflate(R.layout.fragment_preview_item, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SelectionSpec.getInstance().logInterface.logD(TAG, "onViewCreated: $this")
        // arguments must be set or this throws. A missing item leaves the layout empty and every
        // later lifecycle step skips its work.
        item = arguments!!.getParcelable("args_item")
        if (item == null) {
            return
        }
        if (MimeType.isVideo(item!!.mimeType)) {
            // tc2c uses a separate player view plus the sound checkbox. Elsewhere cbPlayerSound
            // stays null, and onResume touches it only when isTc2c holds.
            if (isTc2c()) {
                playerView = view.findViewById(R.id.video_view_tc2c)
                cbPlayerSound = view.findViewById(R.id.cb_player_sound)
            } else {
                playerView = view.findViewById(R.id.video_view)
            }
            playerView!!.visibility = View.VISIBLE
            val exoPlayerManger = ExoPlayerManger()
            exoPlayerManger.mContext = context
            exoPlayerManger.dataSourceFactory = DefaultDataSourceFactory(requireContext())
            exoPlayerManger.setVideoUri(item?.uri)
            player = exoPlayerManger.create()
            // Captured before any muting, so setCbPlayerSound(false) can bring back the original
            // level.
            currentVolume = player!!.volume
            playerView!!.player = player
            player!!.repeatMode = Player.REPEAT_MODE_OFF
            playerView!!.isFocusable = false
            playerView!!.clearFocus()
            player!!.addListener(object : Player.EventListener {

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // On reaching the end, the player seeks back to the start of the current
                    // window and pauses, so the next play starts from the beginning.
                    if (playbackState == Player.STATE_ENDED) {
                        player!!.seekTo(player!!.currentWindowIndex, 0)
                        player!!.playWhenReady = false
                    }
                }
            })

        } else if (MimeType.isPdf(item?.mimeType)) {
            pdfView = view.findViewById(R.id.pdf_view)
            pdfView!!.visibility = View.VISIBLE
            try {
                SelectionSpec.getInstance().logInterface.logD(TAG, "initPDF: uri${item?.uri}")
                // A FileNotFoundException from the renderer is rethrown unchecked rather than
                // handled here.
                pdfView!!.initWithUri(item!!.uri)
            } catch (e: FileNotFoundException) {
                throw RuntimeException(e)
            }
        } else {
            image = view.findViewById(R.id.image_view)
            image!!.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            // The bitmap's measured size becomes the target width and height; onResume loads the
            // image again the same way.
            val bitmapSize = BitmapUtils.getBitmapSize(item!!.uri, activity)
            SelectionSpec.getInstance().imageEngine.loadImage(context, bitmapSize.x, bitmapSize.y, image, item?.path)
            // A confirmed single tap on the image is passed to the host through mListener.
            image!!.setSingleTapListener(object : ImageViewTouch.OnImageViewTouchSingleTapListener {
                override fun onSingleTapConfirmed() {
                    mListener?.onClick()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        SelectionSpec.getInstance().logInterface.logD(TAG, "onStart: $this")
    }

    override fun onResume() {
        super.onResume()
        // Registers on every resume, so the fragment resumed last receives the keys. The cast
        // throws if the host is another activity type.
        if (AlbumType.TEMPERA == SelectionSpec.getInstance().albumType) {
            (activity as BasePreviewActivity).fragmentKeyEventListener = this
        }
        SelectionSpec.getInstance().logInterface.logD(
            TAG,
            "onResume: $this item ${item?.mimeType} pdfView is  ${pdfView == null} uri ${item?.uri}"
        )
        if (item != null) {
            if (MimeType.isVideo(item!!.mimeType)) {
                if (player != null) {
                    if (isTc2c()) {
                        SelectionSpec.getInstance().logInterface.logD(TAG, "onResume:  isMuted=" + AudioHelper.getInstance().isMuted())
                        // The checkbox and volume follow the saved mute flag. The listener is set
                        // again on each resume and replaces the previous one, so toggling both
                        // saves the flag and changes the volume.
                        cbPlayerSound!!.isChecked = AudioHelper.getInstance().isMuted()
                        setCbPlayerSound(AudioHelper.getInstance().isMuted())

                        cbPlayerSound!!.setOnCheckedChangeListener { buttonView, isChecked ->
                            setCbPlayerSound(isChecked)
                        }
                    }
                    // The return skips the image branch, since a video fragment never has an image
                    // view.
                    player?.playWhenReady = true
                    return
                }
            }
            // The image reloads on every resume: a GIF by uri through loadGifImage, anything else
            // by path through loadImage.
            if (image != null) {
                val bitmapSize = BitmapUtils.getBitmapSize(item!!.uri, activity)
                val imageEngine = SelectionSpec.getInstance().imageEngine
                if (MimeType.isGif(item!!.mimeType)) {
                    imageEngine.loadGifImage(
                        context, bitmapSize.x, bitmapSize.y, image,
                        item!!.uri
                    )
                } else {
                    imageEngine.loadImage(
                        context, bitmapSize.x, bitmapSize.y, image,
                        item!!.path
                    )
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        SelectionSpec.getInstance().logInterface.logD(TAG, "onPause: $this")
        if (item != null) {
            if (MimeType.isVideo(item!!.mimeType)) {
                if (player != null) {
                    // Pauses while playing or waiting to play; onResume restarts playback.
                    if (player?.playWhenReady == true) {
                        player?.playWhenReady = false
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        SelectionSpec.getInstance().logInterface.logD(TAG, "onStop: $this")
    }


    override fun onDestroy() {
        super.onDestroy()
        SelectionSpec.getInstance().logInterface.logD(TAG, "onDestroy: $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "onDestroyView: $this")
        // With item and image cleared, onResume and onPause do nothing until a new view is
        // created. The player is released and nulled, so the next onViewCreated builds a fresh
        // one.
        image = null
        item = null
        pdfView?.closePdfRender()
        if (player != null) {
            player!!.release()
            player = null
        }

    }

    override fun onDetach() {
        super.onDetach()
        SelectionSpec.getInstance().logInterface.logD(TAG, "onDetach: $this")
        // Taps that arrive after detach are ignored, because the tap handler calls mListener with
        // ?.
        mListener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SelectionSpec.getInstance().logInterface.logD(
            TAG, "onHiddenChanged: $hidden isMuted=" + AudioHelper.getInstance()
                .isMuted()
        )
    }

    /**
     * Steps the zoom by 1.0 from the current scale, between 1.0 and maxScale; it needs a non-null
     * item. For example, at scale 2.3 with max 3, zooming in gives 3.3. That sets scaleRate to 3
     * and returns without zooming. At scale 1.5, zooming out gives 0.5, which is raised to 1.0 and
     * zoomed to.
     */
    fun scaleImageByKeyEvent(scaleUp: Boolean) {
        if (MimeType.isImage(item!!.mimeType)) {
            scaleRate = image!!.scale
            if (scaleUp) {
                scaleRate += 1.0f
                if (scaleRate > image!!.maxScale) {
                    scaleRate = image!!.maxScale
                    return
                }
            } else {
                scaleRate -= 1.0f
                if (scaleRate < 1.0f) {
                    scaleRate = 1.0f
                }
            }
            SelectionSpec.getInstance().logInterface.logD(
                TAG, "scaleRate: " + scaleRate
                        + " getMaxScale=" + image!!.maxScale +
                        " getScale=" + image!!.scale +
                        " getBaseScale=" + image!!.baseScale
            )
            // 300 is the animation duration that ImageViewTouch uses for the zoom.
            image?.zoomTo(scaleRate, 300)
        }
    }

    /**
     * Saves the mute flag first, then sets the volume to 0 or to currentVolume; it requires a
     * non-null player.
     */
    fun setCbPlayerSound(isChecked: Boolean) {
        AudioHelper.getInstance().saveIsMuted(isChecked)
        if (isChecked) {
            player!!.volume = 0f
        } else {
            player!!.volume = currentVolume
        }
    }
}
