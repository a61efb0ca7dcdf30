/*
 * Contract for readers of transport-stream payloads, plus small holder types. A reader is
 * initialised with a timestamp adjuster, an output and an IdGenerator, then receives payload
 * chunks flagged with the unit-start indicator, and seek resets it. IdGenerator hands out track
 * ids in steps, with an optional program prefix.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Parses TS packet payload data. */
public interface TsPayloadReader {

    void init(
            TimestampAdjuster timestampAdjuster,
            TrackOutput extractorOutput,
            IdGenerator idGenerator);

    void seek();

    void consume(int payloadUnitStartIndicator,
                 ParsableByteArray data)
            throws ParserException;

    final class IdGenerator {
        /**
         * Marks both that no id has been generated yet and that no program number was given.
         */
        private static final int UNSET = Integer.MIN_VALUE;

        public final String formatIdPrefix;

        public final int firstId;

        public final int idIncrement;

        public int currentId;

        public String formatId;

        public IdGenerator(int programNumber, int firstId, int idIncrement) {
            // With a program number, the prefix is that number formatted with "/"; without one,
            // format ids are bare numbers.
            this.formatIdPrefix = programNumber != UNSET ? LogUtils.formatPair(programNumber, "/") : "";
            this.firstId = firstId;
            this.idIncrement = idIncrement;
            this.currentId = UNSET;
            this.formatId = "";
        }

        /** Generates a new id and updates the format id. */
        public final void generateNewId() {
            int currentId = this.currentId;
            // The first call yields firstId and later calls add idIncrement; for example, 1 with
            // step 2 gives 1, 3, 5.
            this.currentId = currentId == UNSET ? firstId : currentId + idIncrement;
            formatId = formatIdPrefix + this.currentId;
        }

        /** Reports an error through {@link CoroutineError} if {@link #generateNewId()} hasn't been called. */
        public final void checkGenerated() {
            if (currentId != UNSET) {
                return;
            }
            CoroutineError.raise("generateNewId() must be called before retrieving ids.");
        }

        /**
         * The two-argument form leaves the program unset, so format ids get no prefix.
         */
        public IdGenerator(int firstId, int idIncrement) {
            this(UNSET, firstId, idIncrement);
        }
    }

    final class Descriptor {

        /** The language. */
        public final String language;

        /** The initialization data. */
        public final byte[] data;

        public Descriptor(String language, byte[] data) {
            this.language = language;
            this.data = data;
        }
    }

    final class Metadata2 {

        @Nullable
        public final String description;

        public final List<Descriptor> entries;

        public final byte[] rawData;

        public Metadata2(
                int pid,
                @Nullable String description,
                @Nullable ArrayList entries,
                byte[] rawData) {
            this.description = description;
            // Never null: a null list becomes an empty list; otherwise it is an unmodifiable view
            // that cannot be changed through this field.
            this.entries = (entries == null) ? Collections.<Descriptor>emptyList() : Collections.unmodifiableList(entries);
            this.rawData = rawData;
        }
    }
}
