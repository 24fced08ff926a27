/*
 * Runs a sound-booster screen with four controls: a seek bar that sets the system music volume, a
 * large boost knob and four preset boost buttons that drive VolumeBoostService, play/pause and
 * file picking handed to AudioService, and two LED meters fed from SpectrumEffect. applyTheme
 * decodes every image of the current theme into fields, which the event handler, updateBoostIcons
 * and updatePlayState reuse later, so those images must be loaded before the other methods can
 * show them. Commands from other components arrive through EventBus while the fragment is started,
 * and theme changes arrive through ThemeManager. A ContentObserver keeps the seek bar in step with
 * volume changes made elsewhere, and a runnable re-posted on the main looper every 100 ms
 * refreshes the meters.
 */
package com.draromex.sound.booster.views.fragments

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.draromex.sound.booster.base.BaseFragment
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.service.AudioService
import com.draromex.sound.booster.service.VolumeBoostService
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.sound.booster.views.custom.BoostVolumeButton
import com.draromex.sound.booster.views.custom.widget.KBubbleSeekBar
import com.draromex.soundbooster.volumeboost.R
import ads.AdListener
import utils.Logger
import utils.NetworkUtils
import utils.PrefUtils
import app.databinding.FragmentBoosterBindingBase
import dialog.OverloadBoosterDialog
import extensions.scaleView
import extensions.setViewSize
import listener.ViewClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import theme.ThemeManager
import app.utils.BitmapUtils
import app.utils.DrawableResolver
import app.utils.FileHelper
import app.utils.IntentUtils
import app.utils.PermissionHelper
import app.utils.ThemeRepository
import app.utils.UriPathResolver
import app.utils.VisualizerThread
import visualizer.SpectrumEffect
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener for the buttons bound in setupListeners, as the callback target
 * of the boost knob, and as a ThemeManager listener that reapplies the theme on each change.
 */
class FragmentBooster : BaseFragment<FragmentBoosterBindingBase>(),
    ViewClickListener,
    BoostVolumeButton.BoostVolumeButtonCallback,
    ThemeManager.Listener {
    /**
     * Implemented by the host, which is asked to obtain permissions when the picker can't be
     * opened because storage, media or record permission is missing.
     */
    interface MusicPickListener {
        fun onPickMusicRequested()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_booster
    }

    /**
     * Becomes true on the first startVisualizer call; visualizerLoop does no work while it is
     * false.
     */
    private var visualizing: Boolean = false
    /**
     * Holds the last spectrum array that visualizerLoop handed to the meters; it is the
     * SpectrumEffect's own array, not a copy made here.
     */
    private var spectrumData = IntArray(0)
    private var visualizerThread: VisualizerThread? = null
    /**
     * Set true once visualizerLoop has processed a frame, which ends its inner loop, and reset to
     * false before the next run is scheduled.
     */
    private var dataReady = false
    /**
     * Last boost level passed on to VolumeBoostService by onVolumeChanged, so repeated callbacks
     * with the same value make no service call.
     */
    private var volumeLevel = 0
    /**
     * Limits the overload warning dialog to one showing per fragment instance, on top of the
     * persisted KEY_WARNING_BOOSTER preference.
     */
    private var warningShown = false

    /**
     * Created on the first startVisualizer call and kept for the fragment's lifetime, so later
     * calls reuse the same Visualizer.
     */
    private var spectrumEffect: SpectrumEffect? = null

    /**
     * Main-looper handler shared by the volume observer, the ad-removal event and the visualizer
     * runnable, so all of their UI work runs on the main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Must be set before a pick is requested without permissions, either by newInstance or by
     * onAttach; otherwise reading it throws because the property is lateinit.
     */
    private lateinit var mFragmentBoosterListener: MusicPickListener

    /**
     * Taken in onViewCreatedExtra; while it is null, setVolume and the volume observer do nothing.
     */
    private var audioManager: AudioManager? = null
    /**
     * Start value for the next boost animation. It holds the last animation target, not the value
     * currently on screen.
     */
    private var boostProgress = 0

    /**
     * The ten theme bitmaps below are null until applyTheme has run, and each theme change
     * replaces them. The play/pause pair is read by updatePlayState, and the active/inactive boost
     * images by setBoostImages callers.
     */
    private var playButtonBitmap: Bitmap? = null
    private var pauseButtonBitmap: Bitmap? = null
    private var boost25ActiveBitmap: Bitmap? = null
    private var boost50ActiveBitmap: Bitmap? = null
    private var boost75ActiveBitmap: Bitmap? = null
    private var boost100ActiveBitmap: Bitmap? = null
    private var boost25Bitmap: Bitmap? = null
    private var boost50Bitmap: Bitmap? = null
    private var boost75Bitmap: Bitmap? = null
    private var boost100Bitmap: Bitmap? = null

    /**
     * Registered in onCreate; launchFilePicker does nothing while this is null.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Starts true so that volume changes from outside are mirrored into the seek bar. A user drag
     * sets it false so that the system change caused by the drag is swallowed once, and the
     * observer then sets it back to true.
     */
    private var ignoreVolumeChange = true

    /**
     * Inner class so that it can read audioManager and the binding and toggle ignoreVolumeChange.
     * It is constructed with uiHandler, so onChange is called on the main thread.
     */
    private inner class SettingsContentObserver(handler: Handler) :
        ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // While true, the observer mirrors the current volume into the seek bar. When false,
            // this change is treated as the echo of a seek-bar drag and the seek bar is left
            // alone.
            if (ignoreVolumeChange) {
                audioManager?.let { audioManager ->
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val maxVolume =
                                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                                    .toFloat()
                            val currentVolume =
                                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    .toFloat()
                            // Float division keeps fractions. For example, volume 7 of 15 gives
                            // 46.67, whereas the integer path in onViewCreatedExtra gives 46.
                            val volumePercent = (currentVolume * 100 / maxVolume)
                            withContext(Dispatchers.Main) {
                                mBinding.seekBar.setProgress(volumePercent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // Consumes the single skip requested by the seek bar, so the next external change
                // updates the bar again.
                ignoreVolumeChange = true
            }
        }
    }

    /**
     * Registered in onViewCreatedExtra for all of Settings.System with descendants included, so
     * any system-setting change triggers onChange, not only volume changes. It is unregistered in
     * onDestroyView.
     */
    private val volumeObserver: SettingsContentObserver =
        SettingsContentObserver(uiHandler)

    /**
     * Applies the fixed view sizes and the meter and title states as soon as the binding exists,
     * before onViewCreatedExtra loads the theme.
     */
    override fun onBindingReady() {
        layoutViews()
        onResetVisuals()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that the launcher exists before the fragment starts, as the
        // Activity Result API requires. A cancelled or failed pick returns something other than
        // RESULT_OK and is ignored.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                handlePickedUri(result.data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ThemeManager.getInstance().register(this)
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first. onStop undoes both registrations, so events and theme changes are missed while
        // the fragment is stopped.
        if (!EventBus.getDefault()
                .isRegistered(this)
        ) {
            EventBus.getDefault()
                .register(this)
        }
    }

    /**
     * Unregisters before super.onStop so that no event or theme callback reaches the fragment once
     * it stops.
     */
    override fun onStop() {
        ThemeManager.getInstance().unregister(this)
        if (EventBus.getDefault()
                .isRegistered(this)
        ) {
            EventBus.getDefault()
                .unregister(this)
        }
        super.onStop()
    }

    /**
     * Reads the title and artist tags from a file path on the calling thread. A failed read, such
     * as a missing or unsupported file, falls back to the unknown-song label with an empty artist
     * line.
     */
    private fun loadSongMetadata(path: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // A file without tags shows the same unknown-song label and empty artist line as an
            // unreadable one.
            val title =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    ?: mContext.resources.getString(R.string.txt_unknown_song_name)
            val artist =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
            mBinding.titleLabel.text = title
            mBinding.titleText.text = artist
        } catch (e: Exception) {
            e.printStackTrace()
            mBinding.titleLabel.text = mContext.resources?.getString(
                R.string.txt_unknown_song_name
            )
            mBinding.titleText.text = ""
        } finally {
            // The retriever is released on every path, and the play/pause icon and wave animation
            // are then refreshed from AudioService's playing state.
            retriever.release()
            updatePlayState()
        }
    }

    /**
     * Handles commands by string. Only the ad-removal branch posts to the main looper; the others
     * run on whichever thread posted the event, which is EventBus's default delivery mode. Unknown
     * commands are ignored.
     */
    @Subscribe
    fun getEventBus(eventBusModel: EventBusModel) {
        when (eventBusModel.command) {
            "on_remove_ad_purchased" -> {
                // Posted to uiHandler so that the layout change happens on the main thread.
                uiHandler.post {
                    hideAdLayout()
                }
            }

            "on_boost_anim" -> when (eventBusModel.intParam) {
                // Only the four preset values 25, 50, 75 and 100 are handled; any other intParam
                // does nothing. Each case sets the service level, animates the knob and highlights
                // the matching preset button.
                25 -> {
                    VolumeBoostService.getInstance()
                        .setBoostLevelAndRefresh(25)
                    animateBoostTo(25)
                    setBoostImages(boost25ActiveBitmap, boost50Bitmap, boost75Bitmap, boost100Bitmap)
                }

                50 -> {
                    VolumeBoostService.getInstance()
                        .setBoostLevelAndRefresh(50)
                    animateBoostTo(50)
                    setBoostImages(boost25Bitmap, boost50ActiveBitmap, boost75Bitmap, boost100Bitmap)
                }

                75 -> {
                    VolumeBoostService.getInstance()
                        .setBoostLevelAndRefresh(75)
                    animateBoostTo(75)
                    setBoostImages(boost25Bitmap, boost50Bitmap, boost75ActiveBitmap, boost100Bitmap)
                }

                100 -> {
                    VolumeBoostService.getInstance()
                        .setBoostLevelAndRefresh(100)
                    animateBoostTo(100)
                    setBoostImages(boost25Bitmap, boost50Bitmap, boost75Bitmap, boost100ActiveBitmap)
                }
            }

            "on_reload_data_boost" -> animateBoostTo(VolumeBoostService.getInstance().getBoostLevel())
            "on_start_play_music" -> {
                // The play/pause icon is refreshed before the meters start, so the icon changes
                // even when startVisualizer returns early.
                updatePlayState()
                startVisualizer()
            }

            "on_close_music_from_service" -> {
                // Resets the screen to the not-playing state: the prompt text, the pause bitmap on
                // the toggle and the wave animation paused.
                mBinding.titleLabel.text = mContext.resources.getString(
                    R.string.click_to_choose_music
                )
                mBinding.titleText.text = ""
                NetworkUtils.loadImage(mContext, mBinding.icPauseMusic, pauseButtonBitmap)
                mBinding.animationView.pauseAnimation()
            }

            "on_permission_granted" -> {
                Logger.log("permission grandted")
                applyTheme()
            }

            "on_toggle_play_music_from_service" -> updatePlayState()
        }
    }

    /**
     * Highlights one preset button from the service's level in bands of 25: below 25 highlights
     * the first, then up to 49 the second, up to 74 the third, and 75 or more the fourth. For
     * example, 60 highlights the 75 button.
     */
    private fun updateBoostIcons() {
        val volume = VolumeBoostService.getInstance().getBoostLevel()

        when {
            volume < 25 -> setBoostImages(
                boost25ActiveBitmap,
                boost50Bitmap,
                boost75Bitmap,
                boost100Bitmap
            )

            volume < 50 -> setBoostImages(
                boost25Bitmap,
                boost50ActiveBitmap,
                boost75Bitmap,
                boost100Bitmap
            )

            volume < 75 -> setBoostImages(
                boost25Bitmap,
                boost50Bitmap,
                boost75ActiveBitmap,
                boost100Bitmap
            )

            else -> setBoostImages(
                boost25Bitmap,
                boost50Bitmap,
                boost75Bitmap,
                boost100ActiveBitmap
            )
        }
    }

    /**
     * Stops the visualizer runnable's running flag and interrupts it before the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        visualizerThread?.let {
            it.setRunning(false)
            it.interrupt()
        }
        super.onDestroy()
    }

    /**
     * Picks up the listener when the host implements MusicPickListener, which covers a fragment
     * recreated by the system without going through newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MusicPickListener) mFragmentBoosterListener = context
    }

    /**
     * Pairs with the registration in onViewCreatedExtra so that the observer no longer touches the
     * binding after the view is gone.
     */
    override fun onDestroyView() {
        mContext.contentResolver.unregisterContentObserver(volumeObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        resumeVisualizerIfPermitted()
    }

    /**
     * Starts the meters only when AudioService has a player. From Android M onward, RECORD_AUDIO
     * must also be granted, and without it nothing starts and no request is made.
     */
    private fun resumeVisualizerIfPermitted() {
        if (!AudioService.getInstance()
                .hasPlayer()
        ) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext
                    .checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            ) {
                startVisualizer()
            }
        } else {
            startVisualizer()
        }
    }

    /**
     * Sizes are passed as fixed numbers to the scaleView and setViewSize extensions. applyTheme
     * calls this again after replacing the images.
     */
    private fun layoutViews() {
        mBinding.ic100.scaleView(167)
        mBinding.ic25.scaleView(167)
        mBinding.ic75.scaleView(167)
        mBinding.ic50.scaleView(167)
        mBinding.icPauseMusic.scaleView(174)
        mBinding.icNextBackMusic.scaleView(131)
        mBinding.icNextMusic.scaleView(131)
        mBinding.icVolumeMusic.scaleView(64)
        mBinding.imgBtnBooster.scaleView(720)
        mBinding.imgBoosterLedVisualizerLeft.setViewSize(84, 580)
        mBinding.imgBoosterLedVisualizerRight.setViewSize(84, 580)
        mBinding.imgBoosterLedVisualizerLeftOff.setViewSize(84, 580)
        mBinding.imgBoosterLedVisualizerRightOff.setViewSize(84, 580)
    }

    /**
     * From Android M onward, all three permissions must be held to open the picker directly;
     * otherwise the host is asked to handle permissions. Below M, the picker always opens.
     */
    private fun checkPermissionAndPick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.hasStoragePermission(mContext) &&
                PermissionHelper.hasMediaPermission(mContext) &&
                PermissionHelper.hasRecordPermission(mContext)
            ) {
                launchFilePicker()
            } else {
                mFragmentBoosterListener.onPickMusicRequested()
            }
        } else {
            launchFilePicker()
        }
    }

    /**
     * Asks for any audio MIME type, and the result comes back to the callback registered in
     * onCreate, which calls handlePickedUri.
     */
    private fun launchFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("audio/*")
        activityLauncher?.launch(intent)
    }

    /**
     * Order matters here. The seek bar is set before the observer is registered, the boost start
     * value is read before any animation can run, and the theme is applied before metadata is
     * loaded, so the labels get their theme colours.
     */
    override fun onViewCreatedExtra() {
        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.let { audioManager ->
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Integer division truncates. For example, volume 7 of maximum 15 gives 700 / 15 = 46.
            val volumePercent = (currentVolume * 100 / maxVolume)
            mBinding.seekBar.setProgress(volumePercent)
            // Đăng ký ContentObserver
            val contentResolver: ContentResolver? = mContext.contentResolver
            // A null content resolver skips registration, so the seek bar then only changes
            // through the user.
            contentResolver?.registerContentObserver(
                Settings.System.CONTENT_URI, true, volumeObserver
            )
        }
        // Seeds the animation start from the service, so the first preset animation starts at the
        // current boost level instead of 0.
        boostProgress = VolumeBoostService.getInstance().getBoostLevel()
        // Without storage permission on Android M or later, the theme is not applied here and the
        // image fields stay null. The "on_permission_granted" event applies it later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.hasStoragePermission(mContext)) {
                applyTheme()
                if (AudioService.getInstance()
                        .isPlaying()
                ) {
                    loadSongMetadata(AudioService.getInstance().getMusicPath())
                }
            }
        } else {
            applyTheme()
            if (AudioService.getInstance()
                    .isPlaying()
            ) {
                loadSongMetadata(AudioService.getInstance().getMusicPath())
            }
        }

        // Also called from onResume, so the meters may be started twice; startVisualizer then
        // reuses the existing runnable instead of posting a new one.
        resumeVisualizerIfPermitted()

        // mContext must be an Activity for this cast. Only revenue is acted on; ad failure and
        // close callbacks do nothing.
        showBannerAd(
            mContext as Activity,
            mBinding.layoutAds,
            object : AdListener {
                override fun onAdFailed() {}

                override fun onAdClosed() {}

                override fun onAdRevenue(value: Long, currencyCode: String) {
                    trackAdRevenue(value, currencyCode)
                }
            })
    }

    /**
     * Decodes every image of the current theme and pushes images, colours and the wave animation
     * to the views. With no current theme, only the trailing layout, play-state and boost-icon
     * refresh runs, using whatever bitmaps are already cached.
     */
    private fun applyTheme() {
        val theme =
                ThemeManager.getInstance()
                    .getCurrentTheme()

        theme?.let {
            // Any theme whose id is not "0000" is read from PNG files in its theme folder through
            // loadThemeBitmap. The "0000" theme is read from drawable resources named by the same
            // theme fields.
            if (it.id != "0000") {
                boost25ActiveBitmap = loadThemeBitmap(
                    it.id,
                    it.boostLevelButton25Actived
                )
                boost50ActiveBitmap = loadThemeBitmap(
                    it.id,
                    it.boostLevelButton50Actived
                )
                boost75ActiveBitmap = loadThemeBitmap(
                    it.id,
                    it.boostLevelButton75Actived
                )
                boost100ActiveBitmap = loadThemeBitmap(
                    it.id,
                    it.boostLevelButton100Actived
                )

                boost25Bitmap =
                    loadThemeBitmap(
                        it.id,
                        it.boostLevelButton25
                    )
                boost50Bitmap =
                    loadThemeBitmap(
                        it.id,
                        it.boostLevelButton50
                    )
                boost75Bitmap =
                    loadThemeBitmap(
                        it.id,
                        it.boostLevelButton75
                    )
                boost100Bitmap =
                    loadThemeBitmap(
                        it.id,
                        it.boostLevelButton100
                    )

                val boostMainButton =
                    loadThemeBitmap(
                        it.id,
                        it.boostMainButton
                    )
                val boostMainBackground =
                    loadThemeBitmap(
                        it.id,
                        it.boostMainBackground
                    )

                val effectsBackground =
                    loadThemeBitmap(
                        it.id,
                        it.backgroundPlayMusic
                    )

                playButtonBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.playButton
                    )
                pauseButtonBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.pauseButton
                    )

                val nextButtonBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.nextButton
                    )
                val prevButtonBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.prevButton
                    )

                val spectrumLeftBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.spectrumLedVisualizerLeft
                    )
                val spectrumRightBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.spectrumLedVisualizerRight
                    )
                val spectrumBackgroundLeftBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.spectrumLedVisualizerBackgroundLeft
                    )
                val spectrumBackgroundRightBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.spectrumLedVisualizerBackgroundRight
                    )

                val volumeIconBitmap =
                    loadThemeBitmap(
                        it.id,
                        it.volumeIcon
                    )

                // File-decoded meter images can be null when a PNG is missing, and only non-null
                // ones are handed to the meters, so a meter keeps its previous image.
                if (spectrumLeftBitmap != null) {
                    mBinding.imgBoosterLedVisualizerLeft.setBitmap(spectrumLeftBitmap)
                }
                if (spectrumRightBitmap != null) {
                    mBinding.imgBoosterLedVisualizerRight.setBitmap(spectrumRightBitmap)
                }
                NetworkUtils.loadImage(mContext, mBinding.icVolumeMusic, volumeIconBitmap)

                NetworkUtils.loadImage(
                    mContext,
                    mBinding.imgBoosterLedVisualizerRightOff,
                    spectrumBackgroundRightBitmap
                )
                NetworkUtils.loadImage(
                    mContext,
                    mBinding.imgBoosterLedVisualizerLeftOff,
                    spectrumBackgroundLeftBitmap
                )

                NetworkUtils.loadImage(mContext, mBinding.icNextMusic, nextButtonBitmap)
                NetworkUtils.loadImage(mContext, mBinding.icNextBackMusic, prevButtonBitmap)
                NetworkUtils.loadImage(mContext, mBinding.icPauseMusic, pauseButtonBitmap)

                NetworkUtils.loadImage(mContext, mBinding.ic25, boost25Bitmap)
                NetworkUtils.loadImage(mContext, mBinding.ic50, boost50Bitmap)
                NetworkUtils.loadImage(mContext, mBinding.ic75, boost75Bitmap)
                NetworkUtils.loadImage(mContext, mBinding.ic100, boost100Bitmap)

                // A null decode still builds a BitmapDrawable here. BitmapDrawable is a deprecated
                // constructor without a Resources argument.
                mBinding.effectsLayout.setBackgroundDrawable(BitmapDrawable(effectsBackground))

                // The wave animation is rebuilt from the JSON file named by the theme, read from
                // the same theme folder as the PNGs.
                mBinding.animationView.setAnimationFromJson(
                    FileHelper.readFileText(
                        ThemeRepository.getThemeIconPath(
                            mContext,
                            it.id,
                            it.mediaAnimationWave
                        )
                    )
                )

                // The same button and background pair is passed for both of the knob's image
                // slots.
                mBinding.imgBtnBooster.setBitmaps(
                    boostMainButton,
                    boostMainBackground,
                    boostMainButton,
                    boostMainBackground
                )

                mBinding.seekBar.setGradient(it.volumeProgressThumb)

                // Color.parseColor throws IllegalArgumentException for a string it can't parse,
                // which would abort the rest of this method.
                mBinding.titleLabel.setTextColor(
                    Color.parseColor(
                        it.mediaControlTextColor
                    )
                )

                mBinding.titleText.setTextColor(
                    Color.parseColor(
                        it.mediaControlTextColor
                    )
                )

                mBinding.subtitleLabel.setTextColor(
                    Color.parseColor(
                        it.mediaControlTextColor
                    )
                )

                mBinding.seekBar.setTrackColor(
                    Color.parseColor(
                        it.volumeProgressBackgroundColor
                    )
                )
                // Redraws the knob at the service's level without animating.
                mBinding.imgBtnBooster.setValueProgress(VolumeBoostService.getInstance().getBoostLevel())


                // Reloads the labels for a track that AudioService was asked to play, so the new
                // text colours apply to fresh text. The "0000" branch skips this step.
                if (AudioService.getInstance()
                        .getRequestedPath().isNotEmpty()
                ) {
                    loadSongMetadata(AudioService.getInstance().getRequestedPath())
                }
            } else {

                // Resource-based branch. Unlike the file branch, it passes the meter bitmaps
                // without a null check and uses a fixed background resource for the effects area.
                val boostMainButton = BitmapUtils.loadBitmap(
                    mContext,
                    DrawableResolver.getDrawableResId(
                        mContext,
                        it.boostMainButton
                    )
                )
                val boostMainBackground = BitmapUtils.loadBitmap(
                    mContext,
                    DrawableResolver.getDrawableResId(
                        mContext,
                        it.boostMainBackground
                    )
                )

                boost25ActiveBitmap =
                    BitmapUtils.loadBitmap(
                        mContext,
                        DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton25Actived
                        )
                    )
                boost50ActiveBitmap =
                    BitmapUtils.loadBitmap(
                        mContext,
                        DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton50Actived
                        )
                    )
                boost75ActiveBitmap =
                    BitmapUtils.loadBitmap(
                        mContext,
                        DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton75Actived
                        )
                    )
                boost100ActiveBitmap =
                    BitmapUtils.loadBitmap(
                        mContext,
                        DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton100Actived
                        )
                    )

                boost25Bitmap =
                    BitmapUtils.loadBitmap(
                        mContext,
                        DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton25
                        )
                    )
                boost50Bitmap =
                    BitmapUtils.loadBitmap(
                        mContext,
                        DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton50
                        )
                    )
                boost75Bitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton75
                        )
                    )
                boost100Bitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.boostLevelButton100
                        )
                    )

                playButtonBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.playButton
                        )
                    )
                pauseButtonBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.pauseButton
                        )
                    )

                val nextButtonBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.nextButton
                        )
                    )
                val prevButtonBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.prevButton
                        )
                    )

                val spectrumLeftBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.spectrumLedVisualizerLeft
                        )
                    )
                val spectrumRightBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.spectrumLedVisualizerRight
                        )
                    )
                val spectrumBackgroundLeftBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.spectrumLedVisualizerBackgroundLeft
                        )
                    )
                val spectrumBackgroundRightBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.spectrumLedVisualizerBackgroundRight
                        )
                    )

                val volumeIconBitmap =
                    BitmapUtils.loadBitmap(
                        mContext, DrawableResolver.getDrawableResId(
                            mContext,
                            it.volumeIcon
                        )
                    )

                mBinding.imgBoosterLedVisualizerLeft.setBitmap(spectrumLeftBitmap)
                mBinding.imgBoosterLedVisualizerRight.setBitmap(spectrumRightBitmap)
                NetworkUtils.loadImage(mContext, mBinding.icVolumeMusic, volumeIconBitmap)

                NetworkUtils.loadImage(
                    mContext,
                    mBinding.imgBoosterLedVisualizerRightOff,
                    spectrumBackgroundRightBitmap
                )
                NetworkUtils.loadImage(
                    mContext,
                    mBinding.imgBoosterLedVisualizerLeftOff,
                    spectrumBackgroundLeftBitmap
                )

                NetworkUtils.loadImage(mContext, mBinding.icNextMusic, nextButtonBitmap)
                NetworkUtils.loadImage(mContext, mBinding.icNextBackMusic, prevButtonBitmap)

                NetworkUtils.loadImage(mContext, mBinding.ic25, boost25Bitmap)
                NetworkUtils.loadImage(mContext, mBinding.ic50, boost50Bitmap)
                NetworkUtils.loadImage(mContext, mBinding.ic75, boost75Bitmap)
                NetworkUtils.loadImage(mContext, mBinding.ic100, boost100Bitmap)
                NetworkUtils.loadImage(mContext, mBinding.icPauseMusic, pauseButtonBitmap)

                // The background comes from a fixed drawable, not from the theme's
                // backgroundPlayMusic field.
                mBinding.effectsLayout.setBackgroundResource(R.drawable.img_bg_play_music)

                mBinding.imgBtnBooster.setBitmaps(
                    boostMainButton,
                    boostMainBackground,
                    boostMainButton,
                    boostMainBackground
                )
                mBinding.imgBtnBooster.setValueProgress(VolumeBoostService.getInstance().getBoostLevel())

                mBinding.seekBar.setGradient(it.volumeProgressThumb)

                mBinding.titleLabel.setTextColor(
                    Color.parseColor(
                        it.mediaControlTextColor
                    )
                )

                mBinding.titleText.setTextColor(
                    Color.parseColor(
                        it.mediaControlTextColor
                    )
                )

                mBinding.subtitleLabel.setTextColor(
                    Color.parseColor(
                        it.mediaControlTextColor
                    )
                )

                mBinding.seekBar.setTrackColor(
                    Color.parseColor(
                        it.volumeProgressBackgroundColor
                    )
                )
            }
        }

        // Runs for both branches and must come after the bitmaps above are assigned, because
        // updatePlayState and updateBoostIcons read the cached bitmap fields.
        layoutViews()
        updatePlayState()
        updateBoostIcons()
    }


    private fun onResetVisuals() {
        mBinding.imgBoosterLedVisualizerLeft.setCenterMode(false)
        mBinding.imgBoosterLedVisualizerRight.setCenterMode(false)
        mBinding.titleLabel.isSelected = true
    }

    /**
     * Binds the seven clickable views to onClick and connects the knob callback. The knob starts
     * at 0 until applyTheme or an event sets its level.
     */
    override fun setupListeners() {
        NetworkUtils.bindListener(mBinding.ic25, this)
        NetworkUtils.bindListener(mBinding.ic50, this)
        NetworkUtils.bindListener(mBinding.ic75, this)
        NetworkUtils.bindListener(mBinding.ic100, this)
        NetworkUtils.bindListener(mBinding.btnPlay, this)
        NetworkUtils.bindListener(mBinding.icPauseMusic, this)
        NetworkUtils.bindListener(mBinding.lnlEqualizer, this)
        // Each touch event on the knob calls performClick, and returning true marks the event as
        // handled.
        mBinding.imgBtnBooster.setOnTouchListener { v, event ->
            v.performClick()
            true
        }
        mBinding.imgBtnBooster.setValueProgress(0)
        mBinding.imgBtnBooster.setCallback(this)
        mBinding.seekBar.setOnProgressChangedListener(object :
            KBubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: KBubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // The next system volume change comes from this seek bar, so the observer skips it
                    ignoreVolumeChange = false
                    // Converts the drag position to a stream volume in the background. Progress
                    // that doesn't come from the user, such as the observer's updates, never
                    // reaches setVolume.
                    setVolume(progress)
                }
            }

            override fun onStopTrackingTouch(
                seekBar: KBubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    logFirebaseEvent("fragment_booster_change_volume_bar", null)
                }
            }

            override fun onStartTrackingTouch(
                seekBar: KBubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {
            }
        })
    }

    /**
     * Only the ids listed below react; other views that are bound do nothing. view must be
     * non-null, because the !! operator throws otherwise.
     */
    override fun onClick(view: View?, event: MotionEvent?) {
        // Clicks closer than the base debounce interval to the last accepted one are ignored.
        if (!isClickAllowed) {
            return
        }
        when (view!!.id) {
            R.id.btn_play -> {
                logFirebaseEvent("fragment_booster_click_pick_music", null)
                checkPermissionAndPick()
            }

            R.id.ic_pause_music -> {
                // With a player already present, the click toggles it through the service. With no
                // player, the same button starts the pick flow instead.
                if (AudioService.getInstance()
                        .hasPlayer()
                ) {
                    logFirebaseEvent("fragment_booster_click_play_pause", null)
                    val intent = Intent(
                        mContext,
                        AudioService::class.java
                    ).apply {
                        action = "toggle_music_state"
                    }
                    mContext.startService(intent)
                } else {
                    logFirebaseEvent("fragment_booster_click_pick_music", null)
                    checkPermissionAndPick()
                }
            }

            R.id.lnl_equalizer -> {
                logFirebaseEvent("fragment_booster_open_equalizer", null)
                (mContext as MainActivity).openEqualizer()
            }

            // The four preset buttons only log and ask the host, which must be MainActivity for
            // the cast to succeed; no boost state changes in this handler.
            R.id.ic_25 -> {
                logFirebaseEvent("fragment_booster_click_boost_25", null)
                (mContext as MainActivity).showBoostAnimation(25)
            }

            R.id.ic_50 -> {
                logFirebaseEvent("fragment_booster_click_boost_50", null)
                (mContext as MainActivity).showBoostAnimation(50)
            }

            R.id.ic_75 -> {
                logFirebaseEvent("fragment_booster_click_boost_75", null)
                (mContext as MainActivity).showBoostAnimation(75)
            }

            R.id.ic_100 -> {
                logFirebaseEvent("fragment_booster_click_boost_100", null)
                (mContext as MainActivity).showBoostAnimation(100)
            }
        }
    }

    /**
     * The dialog's callback is empty, so dismissing it changes nothing here.
     */
    private fun showWarningDialog() {
        OverloadBoosterDialog(
            mContext
        ) { }.show()
    }

    // ---- BoostVolumeButton.BoostVolumeButtonCallback ----
    override fun onVolumeChanged(volume: Int) {
        // Called by the knob as it moves, and it forwards a level to the service only when the
        // level differs from the last one sent.
        if (volumeLevel != volume) {
            VolumeBoostService.getInstance().setBoostLevelAndRefresh(volume)
            volumeLevel = volume
        }

        // The dialog appears at most once per fragment instance, at the first level of 50 or more,
        // and never while the KEY_WARNING_BOOSTER preference is true.
        if (!PrefUtils.getBoolean("KEY_WARNING_BOOSTER", false) && !warningShown) {
            if (volume >= 50) {
                warningShown = true
                logFirebaseEvent("fragment_booster_show_warning_boost", null)
                showWarningDialog()
            }
        }
    }

    /**
     * Only records the release; the level was already applied in onVolumeChanged.
     */
    override fun onVolumeReleased(boost: Int) {
        logFirebaseEvent("fragment_booster_change_boost", null)
    }

    // ---- Visualizer Thread ----
    fun startVisualizer() {
        // Sets visualizing first so that visualizerLoop will process frames. The effect is created
        // once and then reused.
        visualizing = true
        if (spectrumEffect == null) {
            spectrumEffect =
                SpectrumEffect(context, 100)
        }
        val effect = spectrumEffect!!
        // With the FFT source, the method returns here, before the Visualizer is enabled and
        // before any runnable is posted.
        if (effect.useFft) {
            return
        }
        // Without a Visualizer object, the meters are not started.
        val visualizer = effect.visualizer ?: return
        try {
            if (!visualizer.getEnabled()) {
                visualizer.setEnabled(true)
            }
            // Reuses the running chain by switching it back to running rather than posting a
            // second one; the runnable is posted to uiHandler, never started as a thread.
            if (visualizerThread != null) {
                visualizerThread!!.setRunning(true)
                return
            }
            visualizerThread = VisualizerThread(this)
            visualizerThread!!.setRunning(true)
            uiHandler.post(visualizerThread!!)
        } catch (e: IllegalStateException) {
            // If enabling the Visualizer fails with IllegalStateException, one frame is processed
            // directly. It reschedules itself only if a runnable already exists.
            visualizerLoop()
        }
    }

    /**
     * Processes one frame per call on the main thread and then re-posts visualizerThread 100 ms
     * later, which gives a refresh of about ten times a second. If nothing is visualising or no
     * effect exists, it only reschedules.
     */
    internal fun visualizerLoop() {
        if (visualizing && spectrumEffect != null) {
            var i: Int
            // dataReady becomes true after one pass when an effect exists, so this loop normally
            // runs a single iteration per call.
            while (!dataReady) {
                val instance = spectrumEffect
                if (instance != null) {
                    if (!instance.useFft) {
                        instance.captureData()
                        // When frameCount is 0, each waveform value is shifted down by 128.
                        // Otherwise the values are copied as they are. Spectrum slots past the
                        // waveform's length are set to 0.
                        if (instance.frameCount == 0) {
                            i = 0
                            while (i < instance.spectrum.size) {
                                instance.spectrum[i] = if (i < instance.waveform.size) {
                                    instance.waveform[i] - 128
                                } else {
                                    0
                                }
                                i++
                            }
                        } else {
                            i = 0
                            while (i < instance.spectrum.size) {
                                instance.spectrum[i] = if (i < instance.waveform.size) {
                                    instance.waveform[i].toInt()
                                } else {
                                    0
                                }
                                i++
                            }
                        }
                    } else {
                        // A fresh ShortArray is filled from readFft. Any result other than 1
                        // scales each value down by 100, and a result of 1 zeroes the buffer.
                        val length = instance.fftBuffer.size
                        val fftFrame = ShortArray(length)
                        if (instance.readFft(fftFrame) != 1) {
                            i = 0
                            while (i < length) {
                                instance.fftBuffer[i] = fftFrame[i] / 100
                                instance.spectrum = instance.fftBuffer
                                i++
                            }
                        } else {
                            Arrays.fill(instance.fftBuffer, 0)
                            instance.spectrum = instance.fftBuffer
                        }
                    }
                    // Silence for two seconds clears every band
                    if (instance.spectrum[0] == 0 &&
                        SystemClock.uptimeMillis() - instance.lastActiveTime >= 2000L
                    ) {
                        // Only the first bandCount entries are cleared, which assumes the spectrum
                        // array holds at least that many. Any non-zero first entry refreshes the
                        // silence timer instead.
                        i = 0
                        while (i < instance.bandCount) {
                            instance.spectrum[i] = 0
                            i++
                        }
                    } else if (instance.spectrum[0] != 0) {
                        instance.lastActiveTime = SystemClock.uptimeMillis()
                    }
                    // The meters read this array directly, and spectrum must hold at least 100
                    // values for the channel loop below to stay in bounds.
                    spectrumData = instance.spectrum
                    dataReady = true
                    if (visualizing) {
                        // Channel 0 scans indices 0 to 49 and channel 1 scans 50 to 99, each
                        // taking the largest absolute value. Only channel 0's result is used, and
                        // it drives both meters.
                        for (channel in 0..1) {
                            var sum = 0
                            for (k in channel * 50 until channel * 100 / 2 + 50) {
                                sum = Math.max(sum, Math.abs(spectrumData[k]))
                            }
                            // level / 3072 equals the peak divided by 256. For example, a peak of
                            // 64 gives 768 and a meter level of 0.25, and a peak of 128 gives 0.5.
                            val level = sum * 12
                            if (channel == 0) {
                                try {
                                    mBinding.imgBoosterLedVisualizerLeft.setLevel(level / 3072f)
                                    mBinding.imgBoosterLedVisualizerRight.setLevel(level / 3072f)
                                    mBinding.imgBoosterLedVisualizerLeft.postInvalidate()
                                    mBinding.imgBoosterLedVisualizerRight.postInvalidate()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Cleared before rescheduling so that the next call processes a new frame.
        dataReady = false
        visualizerThread?.let { uiHandler.postDelayed(it, 100) }
    }

    /**
     * Puts one image on each preset button in a fixed order. Callers pass the active bitmap for
     * exactly one position.
     */
    private fun setBoostImages(
        b25: Bitmap?,
        b50: Bitmap?,
        b75: Bitmap?,
        b100: Bitmap?
    ) {
        NetworkUtils.loadImage(mContext, mBinding.ic25, b25)
        NetworkUtils.loadImage(mContext, mBinding.ic50, b50)
        NetworkUtils.loadImage(mContext, mBinding.ic75, b75)
        NetworkUtils.loadImage(mContext, mBinding.ic100, b100)
    }

    /**
     * Chooses the toggle image from AudioService's playing state: playButtonBitmap and a running
     * wave animation while playing, and pauseButtonBitmap with the animation paused otherwise.
     */
    private fun updatePlayState() {
        if (AudioService.getInstance()
                .isPlaying()
        ) {
            mBinding.animationView.playAnimation()
            NetworkUtils.loadImage(
                mContext,
                mBinding.icPauseMusic,
                playButtonBitmap
            )
        } else {
            NetworkUtils.loadImage(
                mContext,
                mBinding.icPauseMusic,
                pauseButtonBitmap
            )
            mBinding.animationView.pauseAnimation()
        }
    }


    /**
     * Turns the picker result into a file path, starts playback through AudioService with it and
     * shows its tags. A missing URI or an unresolved path does nothing.
     */
    private fun handlePickedUri(data: Intent?) {
        val uri = IntentUtils.getIntentUri(data)
            ?: return

        // When the resolver returns null, the raw URI path is used after removing "/storage_root"
        // and trimming leading and trailing characters up to and including space.
        var path = UriPathResolver.getPathFromUri(mContext, uri)
        if (path == null && uri.path != null) {
            // Fallback only when the resolver fails
            path = uri.path!!.replace("/storage_root", "").trim { it <= ' ' }
        }
        // The same path string goes to the service extra and to loadSongMetadata, so the labels
        // describe the file that was sent for playback.
        if (path != null) {
            val intent = Intent(
                mContext,
                AudioService::class.java
            ).apply {
                action = "start_music"
                putExtra("extra_music_path", path)
            }
            mContext.startService(intent)
            loadSongMetadata(path)
        }
    }

    /**
     * Called by ThemeManager while the fragment is between onStart and onStop; it rebuilds all
     * images and colours.
     */
    override fun onThemeChanged() {
        applyTheme()
    }

    /**
     * Appends ".png" to the theme field value and decodes that file from the theme folder.
     * BitmapFactory.decodeFile returns null when the file is missing or can't be decoded.
     */
    private fun loadThemeBitmap(
        themeId: String,
        fileName: String
    ): Bitmap? {
        return BitmapFactory.decodeFile(
            ThemeRepository.getThemeIconPath(
                mContext,
                themeId,
                "$fileName.png"
            ),
            null
        )
    }

    override fun getAdUnitIds(): Array<String?> {
        return arrayOf<String?>(
            "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_2",
            "YOUR_AD_UNIT_ID_3"
        )
    }

    companion object FACTORY {
        /**
         * The fragment must be created through this factory. mFragmentBoosterListener is set here,
         * or from the host in onAttach when the system recreates the fragment.
         */
        fun newInstance(musicPickListener: MusicPickListener): FragmentBooster {
            val args = Bundle()
            val fragment = FragmentBooster()
            fragment.mFragmentBoosterListener = musicPickListener
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Animates the knob over 500 ms from the previous target to the new one. The target is stored
     * immediately, so a second call made mid-animation starts from the first call's target.
     */
    private fun animateBoostTo(targetPercent: Int) {
        val animator = ValueAnimator.ofInt(boostProgress, targetPercent).apply {
            duration = 500L
            addUpdateListener { animation ->
                mBinding.imgBtnBooster.setValueProgress(animation.animatedValue as Int)
            }
        }

        animator.start()
        // Stored before the animation finishes, so the next animation starts from this value.
        boostProgress = targetPercent
    }

    /**
     * Maps a 0–100 percent to the stream's index scale on the IO dispatcher. Negative values are
     * ignored, and flags 0 means no system volume UI is shown.
     */
    private fun setVolume(volume: Int) {
        audioManager?.let { audioManager ->
            if (volume >= 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // Truncates toward zero. For example, 50% of a 15-step stream gives 7.5, which
                    // becomes 7, so the observer's mirrored value can differ slightly from the
                    // drag position.
                    val newVolume = (max.toFloat() * (volume / 100f)).toInt()
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
                }
            }
        }
    }

    /**
     * GONE also removes the ad area's space from the layout, unlike INVISIBLE.
     */
    private fun hideAdLayout() {
        mBinding.layoutAds.visibility = View.GONE
    }
}
