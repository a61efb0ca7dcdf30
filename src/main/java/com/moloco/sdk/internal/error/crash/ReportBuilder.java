/*
 * Turns a crash throwable, the crashed thread, app and device metadata, and a crash time into a
 * CrashReport. buildReport collects the cause chain and emits one SentryException per cause, with
 * frames from buildFrames. It adds a single thread entry for the crashed thread, then contexts,
 * tags and extras, and times its own work for a processingTime extra. Both methods read their
 * limits from tunablesProvider on every call, so new tunables take effect on the next report.
 */
package com.moloco.sdk.internal.error.crash;

import android.os.Build;

import com.moloco.sdk.internal.error.crash.model.AppContext;
import com.moloco.sdk.internal.error.crash.model.CrashMetadata;
import com.moloco.sdk.internal.error.crash.model.CrashReport;
import com.moloco.sdk.internal.error.crash.model.Contexts;
import com.moloco.sdk.internal.error.crash.model.DebugImage;
import com.moloco.sdk.internal.error.crash.model.DebugMetaList;
import com.moloco.sdk.internal.error.crash.model.DeviceContext;
import com.moloco.sdk.internal.error.crash.model.ExceptionValues;
import com.moloco.sdk.internal.error.crash.model.OsContext;
import com.moloco.sdk.internal.error.crash.model.RuntimeContext;
import com.moloco.sdk.internal.error.crash.model.SdkVersionInfo;
import com.moloco.sdk.internal.error.crash.model.SentryException;
import com.moloco.sdk.internal.error.crash.model.SentryMechanism;
import com.moloco.sdk.internal.error.crash.model.SentryStackFrame;
import com.moloco.sdk.internal.error.crash.model.SentryStacktrace;
import com.moloco.sdk.internal.error.crash.model.SentryThread;
import com.moloco.sdk.internal.error.crash.model.ThreadValues;
import com.moloco.sdk.internal.error.crash.model.TraceContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import unnamed.ArrayMap;
import unnamed.CollectionSizes;
import kotlin.jvm.functions.Function0;
import unnamed.ListFactory;
import unnamed.MapCapacity;
import unnamed.MapUtilsKt;
import unnamed.Pair;
import unnamed.ReversedList;
import unnamed.StringSlicing;
import unnamed.StringUtils;
import unnamed.TextEqualsKt;
import kotlin.Unit;

public final class ReportBuilder {
    /**
     * Invoked once for the cause walk and once per buildFrames call, so each report reads the
     * current limits.
     */
    @NotNull
    public final Function0<CrashReportingTunables> tunablesProvider;

    public ReportBuilder(@NotNull Function0<CrashReportingTunables> tunablesProvider) {



        this.tunablesProvider = tunablesProvider;
    }

    @NotNull
    public final CrashReport buildReport(@NotNull Throwable throwable, @NotNull Thread crashedThread, @NotNull CrashMetadata metadata, long crashTimestampMs) {

        // Position among emitted exceptions; compared with the list size to pick out the last one.
        int i = 0;
        String osVersion = Build.VERSION.RELEASE;
        // Start of the monotonic timer behind processingTime; only the difference between readings
        // is used.
        long nanoTime = System.nanoTime();
        List causes = new ArrayList();
        // Identity-based, so a chain that loops back to an earlier throwable stops there even if
        // equals is overridden.
        Set visited = Collections.newSetFromMap(new IdentityHashMap());
        int maxDepth = this.tunablesProvider.invoke().maxCauseChainDepth;
        // Stops at a null cause, at maxDepth entries, or at the first repeat; e.g. A caused by B
        // caused by A gives [A, B], and a 30-deep chain with a depth of 20 keeps its outermost 20.
        for (Throwable cause = throwable; cause != null && causes.size() < maxDepth && visited.add(cause); cause = cause.getCause()) {
            causes.add(cause);
        }


        // The loop below steps the delegate iterator with previous(), walking causes from the end,
        // so the deepest kept cause is emitted first and the thrown throwable last.
        ReversedList reversedCauses = new ReversedList<>(causes);

        ArrayList<SentryException> collection = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(reversedCauses, 10));
        Iterator it = reversedCauses.iterator();
        while (true) {
            ReversedList.ReversedIterator reversedIterator = (ReversedList.ReversedIterator) it;

            ListIterator listIterator = reversedIterator.delegate;
            if (listIterator.hasPrevious()) {

                int i2 = i + 1;
                // i only goes negative if the counter overflows past Integer.MAX_VALUE.
                if (i < 0) {
                    ListFactory.throwIndexOverflow();

                    throw null;
                }
                Throwable exc = (Throwable) listIterator.previous();

                String simpleName = exc.getClass().getSimpleName();


                // Anonymous classes have an empty simple name, so the full class name is used
                // instead.
                if (simpleName.length() == 0) {
                    simpleName = exc.getClass().getName();

                }



                // Package part of the class name, e.g. java.lang.IllegalStateException gives
                // java.lang; a name with no dot gives an empty string, which is stored as null.
                String module = StringUtils.substringBeforeLast('.', exc.getClass().getName(), "");
                if (module.length() == 0) {

                    module = null;
                }
                // Only the last entry, where i equals size minus one (the thrown throwable), gets
                // the UncaughtExceptionHandler mechanism; every entry carries the crashed thread's
                // id and its own capped frames.
                collection.add(new SentryException(simpleName, module, exc.getMessage(), Long.valueOf(crashedThread.getId()), i == reversedCauses.size() - 1 ? new SentryMechanism("UncaughtExceptionHandler") : null, new SentryStacktrace(buildFrames(exc.getStackTrace()))));

                i = i2;

            } else {
                // Elapsed time in milliseconds, e.g. 1,500,000 ns gives 1.5.
                double d = (System.nanoTime() - nanoTime) / 1000000.0d;

                String uuid = UUID.randomUUID().toString();

                // With the dashes stripped, the event id is 32 hex characters.
                String eventId = TextEqualsKt.replace(uuid, "-", "", false);
                // Whole seconds; integer division drops the remainder, so 12,999 ms gives 12.
                long j = crashTimestampMs / 1000;
                SdkVersionInfo sdkVersionInfo = new SdkVersionInfo();

                ExceptionValues exceptionValues = new ExceptionValues(collection);




                // The thread entry uses the thrown throwable's own frames, not those of its
                // causes.
                SentryStacktrace crashStacktrace = new SentryStacktrace(buildFrames(throwable.getStackTrace()));

                ThreadValues threadValues = new ThreadValues(ListFactory.singletonList(new SentryThread(crashedThread.getId(), true, crashedThread.getName(), crashStacktrace)));

                String debugImageUuid = metadata.debugImageUuid;
                DebugMetaList debugMetaList = null;
                // A debug image is added only for a non-null, non-blank UUID; otherwise
                // debugMetaList stays null.
                if (debugImageUuid != null) {

                    if (StringUtils.isBlank(debugImageUuid)) {

                        debugImageUuid = null;
                    }
                    if (debugImageUuid != null) {

                        debugMetaList = new DebugMetaList(ListFactory.singletonList(new DebugImage(debugImageUuid)));
                    }
                }

                String bundleId = metadata.bundleId;

                String str = metadata.appVersion;

                AppContext appContext = new AppContext(bundleId, metadata.appName, str, metadata.appBuild, metadata.buildType);
                DeviceContext deviceContext = new DeviceContext(metadata.deviceManufacturer, metadata.deviceBrand, metadata.deviceModel, metadata.deviceArch, metadata.screenHeight, metadata.screenWidth, metadata.simulator);
                OsContext osContext = new OsContext(metadata.osName, 1, metadata.osApiLevel);
                RuntimeContext runtimeContext = new RuntimeContext(metadata.runtimeVersion, 1);

                String uuid2 = UUID.randomUUID().toString();

                // The trace id is a full dashless UUID; the span id is the first 16 characters of
                // a second dashless UUID.
                TraceContext traceContext = new TraceContext(TextEqualsKt.replace(uuid2, "-", "", false), StringSlicing.take(16, TextEqualsKt.replace(String.valueOf(UUID.randomUUID()), "-", "", false)));
                Contexts contexts = new Contexts(appContext, deviceContext, osContext, runtimeContext, traceContext);
                // Six fixed tags; appVersionMismatch is always the string false.
                Pair[] tagPairs = new Pair[]{new Pair<>("platform", "android"), new Pair<>("OS", "Android " + osVersion), new Pair<>("App", metadata.appName), new Pair<>("AppVersion", str), new Pair<>("BundleID", bundleId), new Pair<>("appVersionMismatch", "false")};
                // Sized for six entries; LinkedHashMap keeps the pairs in insertion order.
                LinkedHashMap tags = new LinkedHashMap<>(MapCapacity.mapCapacity(6));
                MapUtilsKt.putAll(tags, tagPairs);
                ArrayMap extras = new ArrayMap();

                String idfa = metadata.idfa;

                // idfa and idfv are added only when present; the four extras after them are always
                // put.
                if (idfa != null) {

                    extras.put("idfa", idfa);
                }
                String idfv = metadata.idfv;

                if (idfv != null) {

                    extras.put("idfv", idfv);
                }
                extras.put("regionFormat", metadata.regionFormat);

                extras.put("lowPowerModeEnabled", metadata.lowPowerModeEnabled);
                extras.put("pid", metadata.pid);
                // Locale.US keeps a dot as the decimal separator, so 1.5 becomes "1.50
                // milliseconds".
                extras.put("processingTime", String.format(Locale.US, "%.2f milliseconds", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)));
                Unit unit = Unit.INSTANCE;
                return new CrashReport(eventId, j, sdkVersionInfo, exceptionValues, threadValues, debugMetaList, contexts, tags, extras.build());
            }
        }
    }

    public final ArrayList buildFrames(StackTraceElement[] elements) {
        // E.g. 300 elements with a limit of 250 give min 250, so elements 249 down to 0 are read
        // and the rest are dropped.
        int min = Math.min(elements.length, this.tunablesProvider.invoke().maxFramesPerStack);
        ArrayList list = new ArrayList<>(min);
        // Keeps the innermost frames and lists them outermost first, ending with the innermost call.
        for (int i = min - 1; -1 < i; i--) {
            StackTraceElement element = elements[i];
            String methodName = element.getMethodName();
            String className = element.getClassName();
            String fileName = element.getFileName();
            int lineNumber = element.getLineNumber();
            // Negative line numbers, which mark unknown or native positions, become null.
            Integer line = lineNumber < 0 ? null : Integer.valueOf(lineNumber);
            // TRUE only for native methods; otherwise null rather than FALSE.
            Boolean nativeFlag = element.isNativeMethod() ? Boolean.TRUE : null;
            // Marks frames whose class name starts with one of the SdkPackages prefixes.
            boolean inApp = SdkPackages.isSdkClass(element.getClassName());
            list.add(new SentryStackFrame(methodName, className, fileName, line, nativeFlag, inApp));
        }
        return list;
    }

}
