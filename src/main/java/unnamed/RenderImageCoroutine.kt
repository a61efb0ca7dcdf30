/*
 * Loads an ad's large image or icon into the ImageView tagged inside the layout. It tries the
 * bridge's cache before fetching on the IO dispatcher. After loading, it checks that the
 * controller is alive and still shows this same layout, so a late bitmap never lands in a
 * destroyed or replaced view. On success it sizes an aspect-ratio view to the bitmap, shows it and
 * sets the load and enabled flags. When no large image can be shown, the controller detaches its
 * pending views.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RenderImageCoroutine(
    @JvmField
    val layout: FrameLayout,
    @JvmField
    val renderer: NativeAdController,
    @JvmField
    val preferLarge: Boolean,
    @JvmField
    val loadState: BooleanRef,
    @JvmField
    val adState: SourceConfig
) {

    suspend fun renderImage() {
        val imageView = this.layout.findViewWithTag<ImageView>("86ads_image")
        var bitmap: Bitmap? = null
        // Any failure other than cancellation while loading counts as no bitmap, so the image view is left untouched.
        try {
            val bridge = this.renderer.bridge
            val config = this.renderer.config
            // A null or blank URL leaves bitmap null, which leads to the no-image branch below.
            val url = if (this.preferLarge) config.imageUrl else config.iconUrl
            if (url != null && !url.isBlank()) {
                bitmap = bridge.loadCachedBitmap(url)
                if (bitmap == null) {
                    // Not cached: load it on the IO dispatcher
                    bitmap = withContext(Dispatchers.IO) {
                        bridge.fetchBitmap(url)
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            bitmap = null
        }

        val renderer = this.renderer
        val destroyed = renderer.destroyed
        // Checked after the suspension, since the controller may have been destroyed or bound to
        // another layout while loading.
        if (destroyed || renderer.renderedView !== this.layout) {
            return
        }

        if (!destroyed && imageView != null && bitmap != null) {
            if (this.preferLarge) {
                val aspectView = imageView as? NativeAdController.AspectRatioImageView
                if (aspectView != null) {
                    val width = bitmap.getWidth()
                    val height = bitmap.getHeight()
                    // Example: a 1200x628 bitmap on a view holding 0x0 sets the ratio to 1200:628
                    // and relayouts; the same size again skips requestLayout.
                    if (width > 0 && height > 0 && (aspectView.ratioWidth != width || aspectView.ratioHeight != height)) {
                        aspectView.ratioWidth = width
                        aspectView.ratioHeight = height
                        aspectView.requestLayout()
                    }
                }
            }

            imageView.setImageBitmap(bitmap)
            imageView.setVisibility(View.VISIBLE)
            this.loadState.element = true
            this.adState.config.enabled = true
        } else if (!destroyed && this.preferLarge) {
            renderer.detachPendingViews()
        }
    }
}
