/*
 * Extracts ID3 tags from a payload stream and writes each tag to a metadata track as a single
 * sample. onProgress with flag bit 4 starts a tag, onTrackInfo copies bytes through and learns the
 * tag size from the 10-byte header, and setPlaybackActive closes the sample once the whole tag has
 * been written. bindSource must run first, because the data paths require trackOutput; seek
 * abandons any partial tag.
 */
package unnamed;

import androidx.media3.common.Format;

public final class Id3Reader implements PlayerCallbacks {
    public int bytesRead;
    public int tagSize;
    public TrackSink trackOutput;
    public boolean writingTag;

    /**
     * Collects the 10 header bytes across calls, since a header may arrive split over several
     * payloads.
     */
    public final ByteArrayReader headerScratch = new ByteArrayReader(10);
    /**
     * Holds the reset value until a start call supplies a real time; no sample metadata is written
     * for a tag completed while it still holds that value.
     */
    public long sampleTimeUs = -9223372036854775807L;

    @Override
    public final void bindSource(TrackProvider trackProvider, PayloadReaders.TrackIdGenerator idGenerator) {
        // Registers an output track of type 5 under a newly generated ID and declares its format
        // as ID3.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        TrackSink track = trackProvider.track(idGenerator.trackId, 5);
        this.trackOutput = track;
        Format.Builder builder = new Format.Builder();
        idGenerator.checkInitialized();
        builder.a = idGenerator.formatId;
        builder.k = "application/id3";
        track.setFormat(new Format(builder));
    }

    @Override
    public final void seek() {
        // Stops writing the current tag; incoming bytes are ignored until the next start flag.
        this.writingTag = false;
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void onTrackInfo(ByteArrayReader data) {
        Checks.checkNotNull(this.trackOutput);
        if (this.writingTag) {
            int bytesAvailable = data.bytesLeft();
            int bytesRead = this.bytesRead;
            if (bytesRead < 10) {
                // Copy only what the header still lacks; for example, with 4 bytes already read
                // and 20 available, 6 are copied.
                int headerBytes = Math.min(bytesAvailable, 10 - bytesRead);
                byte[] source = data.data;
                int position = data.position;
                ByteArrayReader scratch = this.headerScratch;
                System.arraycopy(source, position, scratch.data, this.bytesRead, headerBytes);
                if (this.bytesRead + headerBytes == 10) {
                    scratch.setPosition(0);
                    // The header must start with the bytes 'I', 'D', '3'.
                    if (73 != scratch.readUnsignedByte() || 68 != scratch.readUnsignedByte() || 51 != scratch.readUnsignedByte()) {
                        Logger3.warn("Id3Reader", "Discarding invalid ID3 tag");
                        this.writingTag = false;
                        return;
                    } else {
                        scratch.skipBytes(3);
                        // The synch-safe size field excludes the 10-byte header, so 10 is added; a
                        // field of 500 gives a 510-byte tag.
                        this.tagSize = scratch.readSynchSafeInt() + 10;
                    }
                }
            }
            // Never writes past the tag's declared size, so bytes that follow the tag in this
            // payload are not passed on.
            int bytesToWrite = Math.min(bytesAvailable, this.tagSize - this.bytesRead);
            this.trackOutput.writeData(bytesToWrite, data);
            this.bytesRead += bytesToWrite;
        }
    }

    @Override
    public final void onProgress(int flags, long timeUs) {
        // Flag bit 4 marks the start of a new tag: counters reset, and the previous time is kept
        // when no time is given.
        if ((flags & 4) != 0) {
            this.writingTag = true;
            if (timeUs != -9223372036854775807L) {
                this.sampleTimeUs = timeUs;
            }
            this.tagSize = 0;
            this.bytesRead = 0;
        }
    }

    @Override
    public final void setPlaybackActive(boolean z) {
        Checks.checkNotNull(this.trackOutput);
        if (this.writingTag) {
            int tagSize = this.tagSize;
            if (tagSize != 0) {
                // The sample is finished only when every byte of the declared tag has been
                // written; otherwise later payloads keep filling it.
                if (this.bytesRead == tagSize) {
                    long sampleTimeUs = this.sampleTimeUs;
                    if (sampleTimeUs != -9223372036854775807L) {
                        this.trackOutput.writeSampleMetadata(sampleTimeUs, 1, tagSize, 0, null);
                    }
                    this.writingTag = false;
                    return;
                }
                return;
            }
            return;
        }
    }
}
