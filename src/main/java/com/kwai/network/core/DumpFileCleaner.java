/*
 * Gathers dump files from a directory and hands them to a subclass for processing, waiting a
 * bounded time for it to finish. It can also copy a dump's surrounding folder into a shared
 * directory. sessionId is generated once per class load and shared by all instances.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DumpFileCleaner {
    public static final String sessionId = UUID.randomUUID().toString();
    public static File sharedDumpDir;
    public DumpListener dumpListener;
    public DumpUploader fileUploader;
    public AtomicInteger cleanCount = new AtomicInteger();
    public File dumpDir;
    public File uploadDir;
    public File backupDir;
    public File tempDir;
    public File archiveDir;

    public void cleanDumps() {
        // Only files whose names end in .dump are picked. listFiles returns null when dumpDir is
        // not a readable directory, and then nothing is processed.
        File[] dumps = dumpDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".dump");
            }
        });
        // only process when more than two dumps have piled up
        if (dumps != null && dumps.length > 2) {
            // The latch counts one per dump so processDumps can count down as each one finishes.
            // The wait ends after 5 seconds even if some dumps are still pending.
            CountDownLatch latch = new CountDownLatch(dumps.length);
            processDumps(dumps, latch);
            try {
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                AppItem.logException(e);
            }
        }
    }

    public abstract void processDumps(@NonNull File[] dumpFiles, @Nullable CountDownLatch latch);

    /**
     * Copies the dump's grandparent folder, so a/b/x.dump copies a. Nothing happens until
     * sharedDumpDir is set.
     */
    public void moveDump(File successDump) {
        if (sharedDumpDir == null) return;
        if (!sharedDumpDir.exists()) {
            sharedDumpDir.mkdirs();
        }
        try {
            FileUtils.copyDirectory(successDump.getParentFile().getParentFile(), sharedDumpDir);
        } catch (IOException e) {
            AppItem.logException(e);
        }
    }
}
