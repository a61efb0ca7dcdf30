/*
 * Describes one image load as an immutable value and builds it through Builder, which fills every
 * unset option from a RequestDefaults object, the target view or the Context. build resolves in
 * this order: data, precision, decoder factory and headers, then the lifecycle from the context
 * chain, then the size resolver, then the scale, which may read the view's scale type. toBuilder
 * reverses this: the Defaults stored in each request record what was set explicitly, so a copied
 * builder resolves again from the same inputs. equals and hashCode both cover every constructor
 * field.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.widget.ImageView
import java.util.Arrays
import java.util.LinkedHashMap

class ImageRequest(val context: Context,
                   val data: Any,
                   val target: ResumableStepBase?,
                   val bitmapConfig: Bitmap.Config,
                   val precision: Precision,
                   val transformations: List<LabeledValue>,
                   val fetcher: RequestFactory2,
                   val decoderFactory: DecoderFactory,
                   val headers: Headers,
                   val premultipliedAlpha: Boolean,
                   val allowHardware: Boolean,
                   val allowRgb565: Boolean,
                   val crossfadeEnabled: Boolean,
                   val memoryCachePolicy: Int,
                   val diskCachePolicy: Int,
                   val networkCachePolicy: Int,
                   val interceptorDispatcher: CoroutineDispatcherBase,
                   val fetcherDispatcher: CoroutineDispatcherBase,
                   val decoderDispatcher: CoroutineDispatcherBase,
                   val transformationDispatcher: CoroutineDispatcherBase,
                   val transitionFactory: Lifecycle,
                   val sizeResolver: SizeResolver,
                   val scale: Scale,
                   val parameters: Parameters,
                   val defaults: Defaults,
                   val lifecycleDefaults: RequestDefaults) {
    /**
     * The copy keeps this request's context, so the resolved lifecycle, size resolver and scale
     * carry over into the Builder.
     */
    fun toBuilder() = Builder(this, context)

    override fun equals(other: Any?): Boolean {
        // Compares every constructor field in turn, so requests for different contexts or targets
        // are never equal.
        if (this === other) return true
        return other is ImageRequest && context == other.context && data == other.data &&
                target == other.target && bitmapConfig == other.bitmapConfig && precision == other.precision &&
                transformations == other.transformations && fetcher == other.fetcher &&
                decoderFactory == other.decoderFactory && headers == other.headers &&
                premultipliedAlpha == other.premultipliedAlpha && allowHardware == other.allowHardware &&
                allowRgb565 == other.allowRgb565 && crossfadeEnabled == other.crossfadeEnabled &&
                memoryCachePolicy == other.memoryCachePolicy && diskCachePolicy == other.diskCachePolicy &&
                networkCachePolicy == other.networkCachePolicy &&
                interceptorDispatcher == other.interceptorDispatcher &&
                fetcherDispatcher == other.fetcherDispatcher && decoderDispatcher == other.decoderDispatcher &&
                transformationDispatcher == other.transformationDispatcher &&
                transitionFactory == other.transitionFactory && sizeResolver == other.sizeResolver &&
                scale == other.scale && parameters == other.parameters && defaults == other.defaults &&
                lifecycleDefaults == other.lifecycleDefaults
    }

    override fun hashCode(): Int {
        // Folds each field into a running Int whose products wrap on overflow. 961, 29791 and
        // 923521 are 31 squared, cubed and to the fourth, and -1807454463 is 31 to the eighth
        // after wrapping, so those steps weight the sum more than the plain factor 31. Equal
        // requests must hash alike, so a field added to equals belongs here too.
        var result = context.hashCode() * 31
        result = (data.hashCode() + result) * 31
        result = (result + (target?.hashCode() ?: 0)) * 923521
        result = (bitmapConfig.hashCode() + result) * 961
        result = (precision.hashCode() + result) * 29791
        result = (transformations.hashCode() + result) * 31
        // decoderFactory is hashed by the contents of its values array, not by the array's
        // identity.
        result = ((fetcher.hashCode() + result) * 31 + Arrays.hashCode(decoderFactory.values)) * 31
        result = (headers.map.hashCode() + result) * 31
        result = (premultipliedAlpha.hashCode() + result) * 31
        result = (allowHardware.hashCode() + result) * 31
        result = (allowRgb565.hashCode() + result) * 31
        result = (crossfadeEnabled.hashCode() + result) * 31
        result = (memoryCachePolicy.hashCode() + result) * 31
        result = (diskCachePolicy.hashCode() + result) * 31
        result = (networkCachePolicy.hashCode() + result) * 31
        result = (interceptorDispatcher.hashCode() + result) * 31
        result = (fetcherDispatcher.hashCode() + result) * 31
        result = (decoderDispatcher.hashCode() + result) * 31
        result = (transformationDispatcher.hashCode() + result) * 31
        result = (transitionFactory.hashCode() + result) * 31
        result = (sizeResolver.hashCode() + result) * 31
        result = (scale.hashCode() + result) * 31
        result = (parameters.entries.hashCode() + result) * -1807454463
        result = (defaults.hashCode() + result) * 31
        return lifecycleDefaults.hashCode() + result
    }

    /**
     * Null fields mean unset; build fills them from defaults, the target view or the context.
     */
    class Builder {
        private val context: Context
        private var defaults: RequestDefaults
        private var data: Any? = null
        private var target: ResumableStepBase? = null
        private var scale: Scale? = null
        private var defaultScale: Scale?
        private val transformations: List<LabeledValue>
        private val decoderFactoryBuilder: DecoderFactory.Builder?
        private val headers: LinkedHashMap<Class<*>, Any>?
        private val premultipliedAlpha: Boolean
        private var allowHardware: Boolean?
        private val allowRgb565: Boolean
        private val parametersBuilder: Parameters.Builder?
        private var sizeResolver: SizeResolver?
        private var transitionFactory: SizeResolver?
        private var lifecycle: Lifecycle?
        private var precision: Precision?

        constructor(request: ImageRequest, context: Context) {
            // Precision, allowHardware, sizeResolver and scale come from request.defaults, which
            // hold only what was set explicitly, so options left unset stay unset and are resolved
            // again on build.
            this.context = context
            defaults = request.lifecycleDefaults
            data = request.data
            target = request.target
            precision = request.defaults.precision
            transformations = request.transformations
            // Decoder factory, headers and parameters are turned back into builder-side forms,
            // which build converts into request values again.
            decoderFactoryBuilder = request.decoderFactory.newBuilder()
            headers = copyToLinkedMap(request.headers.map)
            premultipliedAlpha = request.premultipliedAlpha
            allowHardware = request.defaults.allowHardware
            // build passes this builder field as crossfadeEnabled, so copying crossfadeEnabled
            // here keeps that flag across a round trip.
            allowRgb565 = request.crossfadeEnabled
            parametersBuilder = Parameters.Builder(request.parameters)
            sizeResolver = request.defaults.sizeResolver
            this.scale = request.defaults.scale
            // Resolved values are only reused when the builder targets the same context.
            if (request.context === context) {
                // These are the request's resolved lifecycle, which is stored as
                // transitionFactory, its size resolver and its scale; build uses them only when no
                // explicit value is set.
                lifecycle = request.transitionFactory
                transitionFactory = request.sizeResolver
                defaultScale = request.scale
            } else {
                // With another context they are dropped, because build derives the lifecycle and
                // RealSizeResolver from the context.
                lifecycle = null
                transitionFactory = null
                defaultScale = null
            }
        }

        /**
         * Options start unset, apart from premultipliedAlpha and the field that build passes as
         * crossfadeEnabled, which are both true; DEFAULT_REQUEST_DEFAULTS is the fallback.
         */
        constructor(context: Context) {
            this.context = context
            defaults = DEFAULT_REQUEST_DEFAULTS
            data = null
            target = null
            precision = null
            transformations = emptyList()
            decoderFactoryBuilder = null
            headers = null
            premultipliedAlpha = true
            allowHardware = null
            allowRgb565 = true
            parametersBuilder = null
            sizeResolver = null
            scale = null
            lifecycle = null
            transitionFactory = null
            defaultScale = null
        }

        fun build(): ImageRequest {
            // Missing data becomes NullRequestData, so a built request always has non-null data.
            val data = data ?: NullRequestData
            val defaults = defaults
            val bitmapConfig = defaults.bitmapConfig
            val precision = precision ?: defaults.precision
            val decoderFactory = decoderFactoryBuilder?.build() ?: DEFAULT_OPTIONS
            val headers = headers?.let { Headers(copyToReadOnlyMap(it)) } ?: Headers.EMPTY
            var lifecycle = lifecycle
            // The lookup starts from the target view's context when there is a ViewTarget, then
            // unwraps ContextWrapper layers through baseContext until a LifecycleOwner appears.
            // For example, a ContextWrapper whose base context is a LifecycleOwner takes one
            // unwrap. A context that is neither, or null, ends at GlobalLifecycle.
            if (lifecycle == null) {
                var context: Context? = context
                var target = target
                if (target is ViewTarget) {
                    context = (target as ViewTarget).view.context
                }
                while (true) {
                    if (context is LifecycleOwner) {
                        lifecycle = (context as LifecycleOwner).lifecycle
                    } else if (context is ContextWrapper) {
                        context = (context as ContextWrapper).baseContext
                        continue
                    }
                    if (lifecycle == null) {
                        lifecycle = GlobalLifecycle
                    }
                    break
                }
            }
            var sizeResolver = sizeResolver
            // The priority is the explicit value, then the one reused from a same-context copy,
            // then one derived from the target.
            if (sizeResolver == null) {
                sizeResolver = transitionFactory
                if (sizeResolver == null) {
                    val target = target
                    val viewTarget = if (target is ViewTarget) target else null
                    if (viewTarget == null) {
                        sizeResolver = RealSizeResolver(context)
                    } else {
                        val view = viewTarget.view
                        val scaleType = (view as? ImageView)?.scaleType
                        // CENTER and MATRIX do not fit the image to the view's bounds, so the
                        // original size is requested instead of the view's size.
                        if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                            sizeResolver = FixedSizeResolver(OriginalSize)
                        } else {
                            sizeResolver = ViewSizeResolver(view)
                        }
                    }
                }
            }
            var scale = scale
            if (scale == null) {
                scale = defaultScale
                if (scale == null) {
                    // This reads the builder's explicit sizeResolver field, not the resolver
                    // chosen above, and otherwise uses the ViewTarget's view.
                    val view = (this.sizeResolver as? ViewTargetOwner)?.view ?: (target as? ViewTarget)?.view
                    scale = Scale.FIT
                    // FIT stays when there is no view, when the view is not an ImageView, or for
                    // FIT_START, FIT_CENTER, FIT_END and CENTER_INSIDE; other ImageView scale
                    // types such as CENTER_CROP give FILL.
                    if (view is ImageView) {
                        when ((view as ImageView).scaleType) {
                            ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER_INSIDE -> scale = Scale.FIT
                            else -> scale = Scale.FILL
                        }
                    }
                }
            }
            val parametersBuilder = parametersBuilder
            val parameters = if (parametersBuilder != null) Parameters(copyToReadOnlyMap(parametersBuilder.entries)) else Parameters.EMPTY
            // allowRgb565 is always passed as false, and the builder's allowRgb565 field fills
            // crossfadeEnabled. Defaults keeps the explicit, possibly null inputs that the copy
            // constructor reads back. The fetcher, cache policies and dispatchers all come from
            // defaults.
            return ImageRequest(context, data, target, bitmapConfig, precision, transformations, defaults.fetcher, decoderFactory, headers, premultipliedAlpha, allowHardware ?: defaults.allowHardware, false, allowRgb565, defaults.memoryCachePolicy, defaults.diskCachePolicy, defaults.networkCachePolicy, defaults.interceptorDispatcher, defaults.fetcherDispatcher, defaults.decoderDispatcher, defaults.transformationDispatcher, lifecycle, sizeResolver, scale, parameters, Defaults(this.sizeResolver, this.scale, this.precision, this.allowHardware), defaults)
        }
    }
}
