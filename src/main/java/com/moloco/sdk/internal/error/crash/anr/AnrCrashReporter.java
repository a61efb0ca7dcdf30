/*
 * Turns ANRs from the platform's process exit history into crash reports for the SDK's crash
 * store. reportAnrs reads exit records only on API 30 or later. It keeps ANR entries newer than a
 * watermark stored in SharedPreferences and inside a 90-day window, sorts them oldest first, and
 * parses each one's thread dump. A report is built only when the main thread has a frame from SDK
 * packages; each saved report is passed to a callback, and the watermark moves to the last exit
 * examined. buildStackTrace converts parsed frames into the report frame model and trims them to a
 * tunable cap.
 */
package com.moloco.sdk.internal.error.crash.anr;

import android.os.Build;

import com.moloco.sdk.acm.CountEvent;
import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorder;
import com.moloco.sdk.internal.error.crash.CrashReportingTunables;
import com.moloco.sdk.internal.error.crash.SdkPackages;
import com.moloco.sdk.internal.error.crash.anr.AnrTraceParser.StackFrame;
import com.moloco.sdk.internal.error.crash.anr.AnrTraceParser.ThreadInfo;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository;
import com.moloco.sdk.internal.error.crash.model.AppContext;
import com.moloco.sdk.internal.error.crash.model.CrashContexts;
import com.moloco.sdk.internal.error.crash.model.CrashMetadata;
import com.moloco.sdk.internal.error.crash.model.CrashReport;
import com.moloco.sdk.internal.error.crash.model.DebugImage;
import com.moloco.sdk.internal.error.crash.model.DebugMeta;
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

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ArrayMap;
import unnamed.BiConsumerDispatcher;
import kotlin.text.Charsets;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.ComposeUtilsKt;
import unnamed.EmptyList;
import unnamed.FrameList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LineIterator;
import unnamed.ListFactory;
import unnamed.MapCapacity;
import unnamed.MapUtilsKt;
import unnamed.MatchGroups;
import unnamed.MatchResult;
import unnamed.NumberParsers;
import unnamed.Pair4;
import unnamed.RegexMatcher;
import unnamed.StreamUtils;
import unnamed.StringFormatter;
import unnamed.StringUtils2;
import unnamed.StringUtils3;
import unnamed.TextEqualsKt;
import unnamed.ValueHolder;

public final class AnrCrashReporter {
    @NotNull
    public final AppExitInfoReader reader;
    
    @NotNull
    public final ApplicationContextHolder contextHolder;
    
    @NotNull
    public final AnrTraceParser traceParser;
    
    /**
     * Persists built reports; saveReport returns a row id, and a null result makes reportAnrs stop
     * its scan.
     */
    @NotNull
    public final CrashReportRepository store;
    
    @NotNull
    public final CrashReportOutcomeRecorder crashReporter;
    
    /**
     * Time source for the scan, used for the recency window and as the save time passed with each
     * report.
     */
    @NotNull
    public final Function0<Long> clock;
    
    /**
     * Invoked again at each use, so the frame, thread and per-scan caps reflect the tunables
     * current at that moment rather than a snapshot taken at construction.
     */
    @NotNull
    public final Function0<CrashReportingTunables> settingsProvider;

    public AnrCrashReporter(
        @NotNull AppExitInfoReader reader, 
        @NotNull ApplicationContextHolder contextHolder, 
        @NotNull AnrTraceParser traceParser, 
        @NotNull CrashReportRepository store, 
        @NotNull CrashReportOutcomeRecorder crashReporter, 
        @NotNull Function0<CrashReportingTunables> settingsProvider) {
        
        this.reader = reader;
        this.contextHolder = contextHolder;
        this.traceParser = traceParser;
        this.store = store;
        this.crashReporter = crashReporter;
        // The clock is always the system wall clock; it is not supplied through the constructor.
        this.clock = CurrentTimeMillisFunction.CURRENT_TIME_MILLIS;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Maps each parsed frame to a report frame, flagging frames whose class belongs to SDK
     * packages, then keeps only the last maxFramesPerStack entries of the list wrapped in
     * FrameList; e.g. 80 frames with a limit of 50 drop the first 30 of that list.
     */
    @NotNull
    public final SentryStacktrace buildStackTrace(@NotNull ThreadInfo info) {
        Iterable<StackFrame> rawFrames = info.frames;
        
        var mappedList = new ArrayList<SentryStackFrame>(CollectionSizes.collectionSizeOrDefault(rawFrames, 10));
        
        for (var frame : rawFrames) {
            var functionName = frame.methodName;
            var className = frame.className;
            var isSdkCode = SdkPackages.isSdkClass(className);
            
            var sentryFrame = new SentryStackFrame(
                functionName,
                className,
                frame.fileName,
                frame.lineNumber,
                null,
                isSdkCode
            );
            
            mappedList.add(sentryFrame);
        }

        var allFrames = new FrameList<>(mappedList);
        var settings = (CrashReportingTunables)this.settingsProvider.invoke();
        var limit = settings.maxFramesPerStack;
        var limitedList = CollectionUtils.takeLast(limit, allFrames);
        
        var result = new SentryStacktrace(limitedList);
        return result;
    }

    /**
     * Scans the exit history once and returns how many ANR reports were saved; crashMetadata
     * supplies the app, device and identifier fields copied into each report, and sdkVersion is
     * stored with each saved row.
     */
    public final int reportAnrs(@NotNull CrashMetadata crashMetadata, @Nullable String sdkVersion, @NotNull BiConsumerDispatcher onReportSaved) throws IOException {
        var bundleId = crashMetadata.bundleId;
        var appVersion = crashMetadata.appVersion;
        
        long currentTime = ((Number)this.clock.invoke()).longValue();
        
        // The watermark is the exit timestamp of the last ANR examined by an earlier scan; it
        // reads as 0 when never stored, so the first scan sees every ANR still inside the recency
        // window.
        var watermarkPrefs = this.contextHolder.context.getSharedPreferences("moloco_crash_reporting", 0);
        long watermark = watermarkPrefs.getLong("anr_watermark_ms", 0L);
        
        // Starts at the stored watermark and is moved to each candidate's exit time as the loop
        // finishes with it; this is the value persisted at the end.
        long cumulativeFilteredAnrs = watermark;
        
        Iterable infos;
        
        int readerSdk = (int)this.reader.sdkIntProvider.invoke();
        // Historical exit reasons exist only from API level 30; on older levels, or if reading
        // them throws, the scan goes on with an empty list and returns 0.
        if (readerSdk >= 30) {
            try {
                infos = this.reader.getExitInfos();
            } catch (Throwable ignored) {
                infos = EmptyList.INSTANCE;
            }
        } else {
            infos = EmptyList.INSTANCE;
        }

        // Filter 1: Type == ANR
        Iterable<ExitInfo> filter1Source = infos;
        var filter1Results = new ArrayList<ExitInfo>();
        for (var element : filter1Source) {
            // 6 is ApplicationExitInfo.REASON_ANR, so crashes, user kills and all other exit
            // reasons are dropped here.
            if (element.reason == 6) {
                filter1Results.add(element);
            }
        }

        // Filter 2: Watermark
        Iterable<ExitInfo> filter2Source = filter1Results;
        var filter2Results = new ArrayList<ExitInfo>();
        for (var element : filter2Source) {
            // Strictly greater, so the exit whose timestamp equals the stored watermark, already
            // examined by the last scan, is not reported twice.
            if (element.timestamp > watermark) {
                filter2Results.add(element);
            }
        }

        // Filter 3: Recency (90 days in milliseconds)
        long recencyWindow = 7776000000L;
        Iterable<ExitInfo> filter3Source = filter2Results;
        var filter3Results = new ArrayList<ExitInfo>();
        for (var element : filter3Source) {
            // 7,776,000,000 ms is 90 × 86,400,000; an exit 91 days before currentTime fails this
            // test and is left out.
            if (element.timestamp > currentTime - recencyWindow) {
                filter3Results.add(element);
            }
        }

        // Sort
        var timestampComp = new ByTimestampComparator();
        // Ascending by timestamp, so reports are saved oldest first and the watermark ends at the
        // newest exit examined.
        List<ExitInfo> sortedCandidates = CollectionUtils.sortedWith(timestampComp, filter3Results);

        if (sortedCandidates.isEmpty()) {
            // Returning here leaves the stored watermark untouched.
            return 0;
        }

        // Counts reports actually saved in this scan; it is compared with maxAnrsPerScan and is
        // the return value.
        int processedCount = 0;
        
        for (var ex : sortedCandidates) {
            var stream = ex.traceStream;
            var exitTime = ex.timestamp;
            
            CrashReport payload = null;
            
            // Without a trace stream no thread dump can be parsed, so no report is built, but the
            // watermark still moves past this exit.
            if (stream != null) {
                String traceText = null;
                try {
                    // The stream is read fully before parsing; if reading fails it is closed and
                    // the error leaves reportAnrs, so the watermark commit below is not reached.
                    byte[] rawBytes = StreamUtils.readBytes(stream);
                    traceText = new String(rawBytes, Charsets.UTF_8);
                } catch (Throwable cleanupErr) {
                    ComposeUtilsKt.closeSafely(stream, cleanupErr);
                    throw cleanupErr;
                }
                stream.close();

                // Parser state: the threads finished so far, the header match of the thread being
                // read, and the frames collected since that header.
                var capturedTraces = new ArrayList<ThreadInfo>();
                ValueHolder activeThreadHeader = new ValueHolder<>();
                ValueHolder accumulatedFrames = new ValueHolder<>();
                accumulatedFrames.value = new ArrayList<>();

                LineIterator lines = new LineIterator(traceText);
                while (lines.hasNext()) {
                    String line = (String) lines.next();
                    // A header line closes the previous thread, if any, and opens a new one.
                    MatchResult headerMatch = RegexMatcher.match(AnrTraceParser.THREAD_HEADER_PATTERN, line);

                    if (headerMatch != null) {
                        AnrTraceParser.flushPendingThread(activeThreadHeader, accumulatedFrames, capturedTraces);
                        activeThreadHeader.value = headerMatch;
                        continue;
                    }

                    // Frame lines count only once a header has been seen, so any lines before the
                    // first header are ignored.
                    if (activeThreadHeader.value != null) {
                        MatchResult frameMatch = RegexMatcher.match(AnrTraceParser.STACK_FRAME_PATTERN, line);

                        if (frameMatch != null) {
                            String className = (String) ((MatchGroups) frameMatch.getTags()).get(1);
                            String methodName = (String) ((MatchGroups) frameMatch.getTags()).get(2);
                            String rawSource = (String) ((MatchGroups) frameMatch.getTags()).get(3);

                            String fileName = null;
                            Integer lineNum = null;

                            MatchResult sourceMatch = RegexMatcher.match(AnrTraceParser.SOURCE_LOCATION_PATTERN, rawSource);

                            if (sourceMatch != null) {
                                fileName = (String) ((MatchGroups) sourceMatch.getTags()).get(1);
                                String lineStr = (String) ((MatchGroups) sourceMatch.getTags()).get(2);

                                if (lineStr != null) {
                                    lineNum = NumberParsers.toIntOrNull(lineStr);
                                }
                            }

                            // A location with no line number is kept whole as the file name,
                            // except the JVM markers "Native Method" and "Unknown Source", which
                            // leave it null.
                            if (fileName == null) {
                                if (!StringUtils2.isBlank(rawSource)) {
                                    if (!rawSource.equals("Native Method") && !rawSource.equals("Unknown Source")) {
                                        fileName = rawSource;
                                    }
                                }
                            }

                            // The location pattern accepts negative numbers, as in "Foo.java:-2";
                            // such a frame keeps its file name but loses the line.
                            if (lineNum != null && lineNum < 0) {
                                lineNum = null;
                            }

                            List<StackFrame> currentFrames = (List<StackFrame>) accumulatedFrames.value;

                            StackFrame newFrame = new StackFrame(className, methodName, fileName, lineNum);
                            currentFrames.add(newFrame);
                        }
                    }
                }

                // The last thread in the dump has no later header to close it, so it is flushed
                // here.
                AnrTraceParser.flushPendingThread(activeThreadHeader, accumulatedFrames, capturedTraces);
                
                ThreadInfo mainThread = null;
                // Only the first thread named main is used; without one no report is built for
                // this exit.
                for (var t : capturedTraces) {
                    if (Intrinsics.areEqual(t.threadName, "main")) {
                        mainThread = t;
                        break;
                    }
                }

                if (mainThread != null) {
                    var isMainThread = mainThread;
                    var mainFrames = isMainThread.frames;
                    
                    // A report is built only if at least one main-thread frame belongs to SDK
                    // packages; both branches below give the same answer, and an empty frame list
                    // gives false.
                    boolean hasWrapper = false;
                    if (mainFrames instanceof Collection) {
                        if (mainFrames.isEmpty()) {
                            hasWrapper = false;
                        } else {
                            for (var f : mainFrames) {
                                var clazzName = f.className;
                                if (SdkPackages.isSdkClass(clazzName)) {
                                    hasWrapper = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        // Standard iteration fallback
                        for (var f : mainFrames) {
                            var clazzName = f.className;
                            if (SdkPackages.isSdkClass(clazzName)) {
                                hasWrapper = true;
                                break;
                            }
                        }
                    }

                    if (hasWrapper) {
                        // Date generation
                        var locale = Locale.US;
                        var pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                        var formatter = new SimpleDateFormat(pattern, locale);
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // Formats the exit time as an ISO-8601 UTC string with milliseconds, used
                        // below for both crash window extras.
                        String timestampStr = formatter.format(exitTime);
                        
                        // UUID generation
                        String rawUuid = UUID.randomUUID().toString();
                        // A random UUID without hyphens, 32 hex characters, serves as the event
                        // id.
                        String cleanUuid = TextEqualsKt.replace(rawUuid, "-", "", false);
                        
                        String finalEventId = cleanUuid;
                        // Integer division to whole seconds, e.g. 12,345 ms gives 12.
                        long epochSeconds = exitTime / 1000;
                        
                        var versionObj = new SdkVersionInfo();
                        
                        var fallbackMessage = "Application Not Responding";
                        var messageProp = ex.description;
                        // The platform's description of the exit is preferred; the fixed text is
                        // used only when it is null.
                        String finalMessage = messageProp != null ? messageProp : fallbackMessage;
                        
                        var mainId = mainThread.threadId;
                        var mech = new SentryMechanism("AppExitInfo");
                        // The exception carries the main thread's id and stack, marking it as the
                        // thread that hung.
                        var mainStack = buildStackTrace(mainThread);
                        
                        var excList = ListFactory.listOf(
                            new SentryException("ApplicationNotResponding", null, finalMessage, mainId, mech, mainStack)
                        );
                        var excWrapper = new ExceptionValues(excList);

                        var singleMain = ListFactory.listOf(mainThread);
                        
                        // Collect others
                        var othersCollected = new ArrayList<ThreadInfo>();
                        // Identity comparison, so another thread that only shares the main
                        // thread's name is still kept among the others.
                        for (var item : capturedTraces) {
                            if (item != mainThread) {
                                othersCollected.add(item);
                            }
                        }
                        
                        // The main thread is placed first. take(cap) keeps the first cap threads,
                        // so main is kept whenever cap is at least one.
                        Iterable<ThreadInfo> combinedTarget = CollectionUtils.plus(singleMain, othersCollected);
                        int cap = ((CrashReportingTunables)this.settingsProvider.invoke()).maxThreadsPerAnr;
                        
                        // With a cap of 3 and a dump of 10 threads, main plus the first two other
                        // threads in dump order are kept.
                        Iterable<ThreadInfo> trimmed = CollectionUtils.take(combinedTarget, cap);
                        
                        var threadMapper = trimmed;
                        var threadMapped = new ArrayList<SentryThread>(CollectionSizes.collectionSizeOrDefault(threadMapper, 10));
                        
                        for (var src : threadMapper) {
                            long sid = src.threadId;
                            // Only the main thread is flagged as crashing.
                            boolean isCrashing = (src == mainThread);
                            var sname = src.threadName;
                            var builtStack = buildStackTrace(src);
                            
                            var outObj = new SentryThread(sid, isCrashing, sname, builtStack);
                            threadMapped.add(outObj);
                        }
                        
                        var threadValArg = new ThreadValues(threadMapped);

                        // Debug meta logic
                        String providedId = crashMetadata.debugId;
                        
                        DebugMeta debugWrapper = null;
                        // Debug meta is attached only for a non-blank debug id; otherwise the
                        // report has none.
                        if (providedId != null && !StringUtils2.isBlank(providedId)) {
                             var dImgList = ListFactory.listOf(new DebugImage(providedId));
                             debugWrapper = new DebugMeta(dImgList);
                        }

                        // Building Contexts
                        var appObjFragment = crashMetadata.appName;
                        var appObjTarget = crashMetadata.appBuild;
                        var appObjSource = crashMetadata.appBuildType;
                        
                        var appContext = new AppContext(bundleId, appObjFragment, appVersion, appObjTarget, appObjSource);
                        
                        var devContext = new DeviceContext(
                            crashMetadata.deviceModel, crashMetadata.deviceManufacturer, crashMetadata.deviceBrand, crashMetadata.deviceArch, 
                            crashMetadata.screenWidth, crashMetadata.screenHeight, crashMetadata.isEmulator);
                            
                        // The OS release string is used only in the OS tag below.
                        String osVersion = Build.VERSION.RELEASE;
                        
                        var osContext = new OsContext(crashMetadata.osName, 1, crashMetadata.osApiLevel);
                        var runtimeCtx = new RuntimeContext(crashMetadata.runtimeName, 1);
                        
                        String genTraceId = UUID.randomUUID().toString();
                        String flatTraceId = TextEqualsKt.replace(genTraceId, "-", "", false);
                        
                        String genSpanId = UUID.randomUUID().toString();
                        String flatSpanId = TextEqualsKt.replace(genSpanId, "-", "", false);
                        
                        // The span id keeps the first 16 of the 32 hex characters, while the trace
                        // id keeps all 32.
                        String safeSpanId = StringUtils3.take(16, flatSpanId);
                        var traceCtx = new TraceContext(flatTraceId, safeSpanId);
                        
                        var contextsObj = new CrashContexts(appContext, devContext, osContext, runtimeCtx, traceCtx);

                        // Tags construction (6 elements)
                        var tagPair0 = new Pair4("platform", "android");
                        var osPair1 = new Pair4("OS", StringFormatter.concat("Android ", osVersion));
                        var appPair2 = new Pair4("App", crashMetadata.appName);
                        var verPair3 = new Pair4("AppVersion", appVersion);
                        var idPair4 = new Pair4("BundleID", bundleId);
                        // This tag is always the string false for ANR reports.
                        var mismatch = new Pair4("appVersionMismatch", "false");

                        // LinkedHashMap keeps the six tags in the order listed here; mapCapacity
                        // sizes it for six entries.
                        var tagMap = new LinkedHashMap<String, String>(MapCapacity.mapCapacity(6));
                        MapUtilsKt.putPairs(tagMap, new Pair4[]{tagPair0, osPair1, appPair2, verPair3, idPair4, mismatch});

                        // Extras map
                        var extrasMap = new ArrayMap<Object, Object>();
                        
                        // idfa and idfv are left out when null, while the extras below are put
                        // unconditionally.
                        if (crashMetadata.idfa != null) { extrasMap.put("idfa", crashMetadata.idfa); }
                        if (crashMetadata.idfv != null) { extrasMap.put("idfv", crashMetadata.idfv); }
                        
                        extrasMap.put("regionFormat", crashMetadata.regionFormat);
                        extrasMap.put("lowPowerModeEnabled", crashMetadata.lowPowerModeEnabled);
                        extrasMap.put("pid", crashMetadata.pid);
                        // Both ends of the crash window are the same instant, the exit time, since
                        // an exit record carries a single timestamp.
                        extrasMap.put("crashWindowBegin", timestampStr);
                        extrasMap.put("crashWindowEnd", timestampStr);
                        
                        // Importance 100 is the foreground level of RunningAppProcessInfo and
                        // lower values mean more important, so true marks an ANR that happened
                        // while the app was in the foreground.
                        boolean isFg = (ex.importance <= 100);
                        String fgLabel = String.valueOf(isFg);
                        extrasMap.put("anrForeground", fgLabel);
                        
                        var copiedExtras = extrasMap.build();

                        // Final object assembly
                        payload = new CrashReport(
                            finalEventId,
                            epochSeconds,
                            versionObj,
                            excWrapper,
                            threadValArg,
                            debugWrapper,
                            contextsObj,
                            tagMap,
                            copiedExtras
                        );
                    }
                }
            }
            
            if (payload != null) {
                CrashReportOutcomeRecorder recorder = this.crashReporter;
                try {
                    // Metric failures are swallowed so that recording the detection cannot stop
                    // the report from being saved.
                    recorder.metricsRecorder.recordCountEvent(new CountEvent("moloco_anr_detected"));
                } catch (Throwable ignored) {
                }
                
                int persistedCount;
                boolean shouldBreak = false;
                
                // Once maxAnrsPerScan reports have been saved, later reports are built but not
                // stored, and the watermark still moves past them, so later scans do not pick them
                // up.
                if (processedCount >= ((CrashReportingTunables)this.settingsProvider.invoke()).maxAnrsPerScan) {
                    persistedCount = processedCount;
                } else {
                    // A null row id ends the loop before this exit's time enters the watermark, so
                    // this exit and all newer ones stay eligible for the next scan.
                    Long rowId = this.store.saveReport(payload, appVersion, sdkVersion, currentTime);
                    if (rowId == null) {
                        shouldBreak = true;
                        persistedCount = processedCount;
                    } else {
                        long capturedId = rowId;
                        var sendListener = onReportSaved;
                        String eventId = payload.eventId;
                        // The callback receives the stored row id and the event id of the saved
                        // report.
                        sendListener.invoke(capturedId, eventId);
                        persistedCount = processedCount + 1;
                    }
                }
                
                if (shouldBreak) {
                    break;
                }
                
                processedCount = persistedCount;
            }
            
            // Progress watermark
            cumulativeFilteredAnrs = exitTime;
        }

        // Watermark commit
        boolean isWatermarkNewer = false;
        // Preferences are read again and written only when the new value is larger, so the stored
        // watermark never moves back; e.g. stored 1,000 with candidates at 1,200 and 1,500 both
        // examined leaves 1,500. apply() writes asynchronously.
        if (cumulativeFilteredAnrs > this.contextHolder.context.getSharedPreferences("moloco_crash_reporting", 0).getLong("anr_watermark_ms", 0L)) {
            isWatermarkNewer = true;
        }
        
        if (isWatermarkNewer) {
            this.contextHolder.context.getSharedPreferences("moloco_crash_reporting", 0).edit().putLong("anr_watermark_ms", cumulativeFilteredAnrs).apply();
        }

        sortedCandidates.size();

        // Number of reports saved in this scan, not the number of ANRs examined.
        return processedCount;
    }

    public AnrCrashReporter() {
        throw null;
    }
}
