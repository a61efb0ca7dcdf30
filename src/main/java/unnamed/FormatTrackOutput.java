/*
 * Section reader that writes each section unchanged, as one sample on a single track with a fixed
 * MIME type. init must run before consume: it stores the timestamp adjuster, opens the track and
 * publishes the format. Each consume reads the adjuster's current time and offset under its lock.
 * It skips the data if either is unset, and republishes the format whenever the offset changes.
 */
package unnamed;

public final class FormatTrackOutput implements SectionPayloadReader {
    public com.google.android.exoplayer2.m format;
    public TrackOutput trackOutput;
    public TimestampAdjuster clock;

    public FormatTrackOutput(String mimeType) {
        // The format starts with only the MIME type; the offset field is filled in later by
        // consume.
        com.google.android.exoplayer2.m.a builder = new com.google.android.exoplayer2.m.a();
        builder.k = mimeType;
        this.format = new com.google.android.exoplayer2.m(builder);
    }

    @Override
    public final void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TsPayloadReader.IdGenerator idGenerator) {
        this.clock = timestampAdjuster;
        idGenerator.generateNewId2();
        idGenerator.checkGenerated();
        TrackOutput output = extractorOutput.track(idGenerator.currentIndex, 5);
        this.trackOutput = output;
        output.format(this.format);
    }

    @Override
    public final void consume(ParsableByteArray data) {
        Assertions.checkStateNotNull(this.clock);
        int sdkInt = PlaybackUtil.SDK_INT;
        TimestampAdjuster adjuster = this.clock;
        long timeUs;
        synchronized (adjuster) {
            long lastUnadjustedUs = adjuster.lastUnadjustedTimestampUs;
            // Once a timestamp has been adjusted, the time is that raw time plus the offset;
            // before that, the first-sample time is used.
            timeUs = lastUnadjustedUs != -9223372036854775807L
                    ? lastUnadjustedUs + adjuster.timestampOffsetUs
                    : adjuster.getFirstSampleTimestampUs();
        }
        TimestampAdjuster offsetSource = this.clock;
        long timestampOffset;
        synchronized (offsetSource) {
            timestampOffset = offsetSource.timestampOffsetUs;
        }
        // With no time or no offset yet, the section is dropped, not queued.
        if (timeUs == -9223372036854775807L || timestampOffset == -9223372036854775807L) {
            return;
        }
        com.google.android.exoplayer2.m currentFormat = this.format;
        // A changed offset yields a rebuilt format that is pushed to the output before the sample,
        // so the sample is written under the new offset.
        if (timestampOffset != currentFormat.q) {
            com.google.android.exoplayer2.m.a builder = currentFormat.a();
            builder.o = timestampOffset;
            com.google.android.exoplayer2.m updatedFormat = new com.google.android.exoplayer2.m(builder);
            this.format = updatedFormat;
            this.trackOutput.format(updatedFormat);
        }
        int size = data.bytesLeft();
        this.trackOutput.sampleData(size, data);
        // The whole remaining payload becomes a single sample at offset 0.
        this.trackOutput.sampleMetadata(timeUs, 1, size, 0, null);
    }
}
