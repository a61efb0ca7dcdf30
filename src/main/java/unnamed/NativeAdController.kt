/*
 * Builds a native ad view inside a host ViewGroup, then reports clicks and one impression for it.
 * renderInto replaces the parent's children with one of two layouts. With no image URL it is a
 * text-only row; otherwise it is a full-size image frame. It wires clicks to tracking and the
 * bridge launch, then registers an attach listener that posts an impression check on the main
 * handler. The check fires only when content is ready and the view is attached with nonzero size.
 * detachPendingViews then drops the runnable and listener. destroy cancels the jobs and does the
 * same cleanup, and a later renderInto clears the destroyed flag.
 */
package unnamed

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class NativeAdController(
    private val config: GarneNoCreativeDto,
    private val bridge: AdBridge,
    private val scope: CoroutineScope,
    private val impressionCache: ImpressionCacheRef,
    private val clickTrack: ClickTrackRef,
    private val prefetch: PrefetchCoroutine,
    placement: String,
) : Destroyable2 {

    private val createdAtMs = System.currentTimeMillis()
    private val title: String = config.title
    private val subtitle: String? = config.body
    private val callToAction: String? = config.cta
    private var isLoading = false
    /**
     * Set by destroy and cleared at the start of each renderInto; the impression check and the
     * image coroutine both stop while it is true.
     */
    private var destroyed = false
    /**
     * Every impression check is posted here, so view attach state and size are read on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastAttachTime = 0L

    /**
     * The current render's view, check and listener are kept here so detachPendingViews can unhook
     * the listener from the exact view it was added to; all three are null between renders.
     */
    private var renderedView: FrameLayout? = null
    private var attachRunnable: Runnable? = null
    private var attachListener: View.OnAttachStateChangeListener? = null

    private val resolvedConfig: GarneNoCreativeDto = config.copy(placement = placement)
    private var renderJob: Job? = null
    private var fallbackJob: Job? = null

    /**
     * Inside this method config is the passed SourceConfig, which supplies placement, ad id and
     * launch data, while the creative's texts and image URL come from this.config.
     */
    fun renderInto(parent: ViewGroup, config: SourceConfig) {
        destroyed = false
        renderJob?.cancel(CancellationException("GarneNo native re-render"))
        fallbackJob?.cancel(CancellationException("GarneNo native re-render"))

        val ctx = parent.context
        val creative = this.config

        // Without an image URL a text-only layout is rendered instead.
        val needsFallback = creative.imageUrl.isNullOrBlank()
        val native = if (needsFallback) {
            val textColor = resolveThemeColor(ctx, android.R.attr.textColorPrimary, 0xFF111827.toInt())
            val subtitleColor = resolveThemeColor(ctx, android.R.attr.textColorSecondary, 0xFF4B5563.toInt())
            FrameLayout(ctx).apply {
                clipChildren = true
                clipToPadding = true
                isClickable = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Text-only row: a 120dp image slot, then a text column that takes the rest of the
                // width.
                val row = LinearLayout(ctx).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    val p = dpToPx(12, ctx)
                    setPadding(p, p, p, p)
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // This image view is never made visible, because the coroutine returns early
                    // when there is no real image.
                    addView(ImageView(ctx).apply {
                        setTag("86ads_image")
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        visibility = View.GONE
                        layoutParams = LinearLayout.LayoutParams(dpToPx(120, ctx), LinearLayout.LayoutParams.MATCH_PARENT)
                    })
                    addView(LinearLayout(ctx).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
                            leftMargin = dpToPx(8, ctx)
                        }
                        addView(TextView(ctx).apply {
                            text = creative.title
                            textSize = 14f
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(textColor)
                            maxLines = 2
                        })
                        // Title and CTA are always added; the body line only when it is non-blank.
                        creative.body?.takeIf { it.isNotBlank() }?.let { body ->
                            addView(TextView(ctx).apply {
                                text = body
                                textSize = 12f
                                setTextColor(subtitleColor)
                                maxLines = 2
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply { topMargin = dpToPx(4, ctx) }
                            })
                        }
                        addView(TextView(ctx).apply {
                            // A null or blank CTA shows "Open".
                            text = creative.cta?.takeIf { it.isNotBlank() } ?: "Open"
                            textSize = 16f
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(0xFF2575EC.toInt())
                            maxLines = 1
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { topMargin = dpToPx(6, ctx) }
                        })
                    })
                }
                addView(row)
            }
        } else {
            FrameLayout(ctx).apply {
                clipChildren = true
                clipToPadding = true
                isClickable = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Starts hidden until the coroutine shows it; ratioWidth and ratioHeight stay 0
                // here, so it measures like a plain ImageView.
                addView(AspectRatioImageView(ctx).apply {
                    setTag("86ads_image")
                    scaleType = ImageView.ScaleType.FIT_XY
                    visibility = View.GONE
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    )
                })
            }
        }

        // The click is tracked before the creative is launched, with both using the SourceConfig
        // values.
        native.setOnClickListener {
            clickTrack.fire(
                ClickTrackParams(
                    placement = config.placement,
                    adId = config.adId,
                    providerName = bridge.providerName,
                    creativeType = "native",
                ),
            )
            bridge.launchCreative(
                creativeId = config.adId,
                launchType = config.launchType,
                launchValue = config.launchValue?.ifBlank { config.cta },
            )
        }

        parent.removeAllViews()
        parent.addView(native)

        // A text-only layout is ready at once; an image layout becomes ready once its image is shown.
        var contentReady = needsFallback
        // Each render has its own flag; the check reads it through this lambda so it sees the
        // later write from the coroutine.
        val isContentReady = { contentReady }
        val hasRealImage = !needsFallback

        // Called only from the check: records the impression, then asks prefetch for the next ad.
        fun fireImpression() {
            impressionCache.fire(
                ImpressionTrackParams(
                    placement = config.placement,
                    adId = config.adId,
                    providerName = bridge.providerName,
                    creativeType = "native",
                ),
            )
            prefetch.prefetchNext()
        }

        // E.g. an attached view still measured 0x0 is skipped and waits for the next attach or the
        // coroutine's re-post.
        val impressionChecker = Runnable {
            if (destroyed || !isContentReady()) return@Runnable
            if (!native.isAttachedToWindow) return@Runnable
            if (native.width <= 0 || native.height <= 0) return@Runnable
            fireImpression()
            // Removes the listener and any pending posts of this check, so the impression fires at
            // most once per render.
            detachPendingViews()
        }

        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                mainHandler.post(impressionChecker)
            }
            override fun onViewDetachedFromWindow(v: View) {
                // A view that detaches before the check runs is not counted; attaching again posts
                // a fresh check.
                runCatching { mainHandler.removeCallbacks(impressionChecker) }
            }
        }
        // Must run before the new fields are set: it unhooks the previous render's listener from
        // the previous view, and running it afterwards would wipe the new render's state.
        detachPendingViews()
        renderedView = native
        lastAttachTime = 0L
        attachRunnable = impressionChecker
        this.attachListener = attachListener
        native.addOnAttachStateChangeListener(attachListener)

        // An already attached view gets no attach event, so the check is posted directly.
        if (native.isAttachedToWindow) {
            mainHandler.post(impressionChecker)
        }

        // For the image layout this shows the image view, marks content ready and re-posts the
        // check; once attachRunnable is null after cleanup, nothing is posted.
        val job = scope.launch {
            if (!hasRealImage) return@launch
            val iv = native.findViewWithTag<ImageView>("86ads_image") ?: return@launch
            if (destroyed) return@launch
            iv.visibility = View.VISIBLE
            contentReady = true
            attachRunnable?.let { mainHandler.post(it) }
        }
        renderJob = job
    }

    /**
     * Can be called any number of times; it leaves the rendered view in its parent.
     */
    fun detachPendingViews() {
        attachRunnable?.let { mainHandler.removeCallbacks(it) }
        attachRunnable = null
        attachListener?.let {
            renderedView?.removeOnAttachStateChangeListener(it)
        }
        attachListener = null
        renderedView = null
        lastAttachTime = 0L
    }

    /**
     * destroyed is set first so a check or coroutine already running bails out; the view stays in
     * the parent.
     */
    override fun destroy() {
        destroyed = true
        renderJob?.cancel(CancellationException("GarneNo native destroyed"))
        renderJob = null
        fallbackJob?.cancel(CancellationException("GarneNo native destroyed"))
        fallbackJob = null
        detachPendingViews()
    }

    companion object {
        /**
         * Truncates toward zero: 12dp at density 2.625 is 31.5, giving 31.
         */
        fun dpToPx(dp: Int, ctx: android.content.Context): Int =
            (dp * ctx.resources.displayMetrics.density).toInt()

        /**
         * References are followed, so a color resource id goes through getColor, with fallback on
         * failure; otherwise the raw value in data is returned.
         */
        fun resolveThemeColor(
            context: android.content.Context,
            attr: Int,
            fallback: Int,
        ): Int {
            val tv = TypedValue()
            if (!context.theme.resolveAttribute(attr, tv, true)) return fallback
            return if (tv.resourceId != 0) {
                runCatching { context.getColor(tv.resourceId) }.getOrDefault(fallback)
            } else tv.data
        }
    }

    class AspectRatioImageView(
        context: android.content.Context,
    ) : ImageView(context) {

        /**
         * Both must be above 0 for onMeasure to change the height.
         */
        var ratioWidth = 0
        var ratioHeight = 0

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (ratioWidth <= 0 || ratioHeight <= 0 || measuredWidth <= 0) return

            // E.g. width 1080 with ratio 16:9 gives 607.5, rounded to 608, never below 1.
            val targetHeight = (measuredWidth * ratioHeight.toFloat() / ratioWidth.toFloat()).roundToInt()
                .coerceAtLeast(1)

            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
            // EXACTLY keeps the parent's height, AT_MOST 500 caps 608 to 500, and UNSPECIFIED uses
            // 608.
            val finalHeight = when (heightMode) {
                View.MeasureSpec.EXACTLY -> heightSize
                View.MeasureSpec.AT_MOST -> min(targetHeight, heightSize).coerceAtLeast(1)
                else -> targetHeight
            }

            if (measuredHeight != finalHeight) {
                setMeasuredDimension(measuredWidth, finalHeight)
            }
        }
    }
}
