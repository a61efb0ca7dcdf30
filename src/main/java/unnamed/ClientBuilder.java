/*
 * Holds the default settings for building a media player: factory providers bound to the context,
 * a looper, audio attributes, video scaling, seek parameters, live speed control, clock, timeouts
 * and a diagnostics flag. Every field except buildCalled is final and set in the constructor.
 * buildCalled starts false.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder {
    public final Context context;
    public final RenderersFactoryProvider renderersFactoryProvider;
    public final MediaSourceFactoryProvider mediaSourceFactoryProvider;
    public final ContextBoundProvider contextBoundProvider;
    public final DefaultFactory defaultFactory;
    public final ContextSingletonProvider contextSingletonProvider;
    public final WrapperMapper wrapperMapper;
    public final Looper looper;
    public final androidx.media3.common.b audioAttributes;
    public final int videoScalingMode;
    public final boolean useLazyPreparation;
    public final SeekParameters seekParameters;
    public final LiveSpeedControl livePlaybackSpeedControl;
    public final Clock clock;
    public final long releaseTimeoutMs;
    public final long detachSurfaceTimeoutMs;
    public final boolean usePlatformDiagnostics;
    public boolean buildCalled;

    public ClientBuilder(Context context) {
        RenderersFactoryProvider renderersProvider = new RenderersFactoryProvider(context);
        MediaSourceFactoryProvider sourceProvider = new MediaSourceFactoryProvider(context);
        ContextBoundProvider boundProvider = new ContextBoundProvider(context);
        DefaultFactory defaultFactory = new DefaultFactory();
        ContextSingletonProvider contextSingletonProvider = new ContextSingletonProvider(context);
        WrapperMapper mapper = new WrapperMapper();
        // A null context fails here with NullPointerException, but only after the providers above
        // were already created with it.
        context.getClass();
        this.context = context;
        this.renderersFactoryProvider = renderersProvider;
        this.mediaSourceFactoryProvider = sourceProvider;
        this.contextBoundProvider = boundProvider;
        this.defaultFactory = defaultFactory;
        this.contextSingletonProvider = contextSingletonProvider;
        this.wrapperMapper = mapper;
        int sdkInt = ObjectsHelper.sdkInt;
        // Uses the calling thread's looper if it has one, else the main looper. Building from a
        // worker thread without a looper therefore ties the player to the main thread.
        Looper myLooper = Looper.myLooper();
        this.looper = myLooper != null ? myLooper : Looper.getMainLooper();
        this.audioAttributes = androidx.media3.common.b.h;
        this.videoScalingMode = 1;
        this.useLazyPreparation = true;
        this.seekParameters = SeekParameters.DEFAULT;
        // The 20 and 500 millisecond bounds pass through msToUs before reaching LiveSpeedControl.
        long minInterval = ObjectsHelper.msToUs(20L);
        long maxInterval = ObjectsHelper.msToUs(500L);
        this.livePlaybackSpeedControl = new LiveSpeedControl(minInterval, maxInterval);
        this.clock = DefaultClock.INSTANCE;
        // The timeouts are stored as plain millisecond counts and do not pass through msToUs.
        this.releaseTimeoutMs = 500L;
        this.detachSurfaceTimeoutMs = 2000L;
        this.usePlatformDiagnostics = true;
    }
}
