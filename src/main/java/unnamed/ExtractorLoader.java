/*
 * Fills a list with stream extractors for a numeric format type. Most types construct fixed
 * extractor classes directly. Types 4 and 15 go through ExtractorFactory, which gets a constructor
 * from a supplier and calls it reflectively. Type 4 falls back to FlacFileExtractor, while type 15
 * adds nothing when no extractor results. Type 8 adds two extractors, and type 13 or any unlisted
 * value adds none.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLoader {

    public static final int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * Creates an extractor from a lazily supplied constructor; once the class is found missing,
     * no further attempts are made.
     */
    public static final class ExtractorFactory {
        public final ConstructorSupplier constructorSupplier;
        /**
         * Serves both as the lock around constructor lookup and as the lasting record that the
         * class was not found.
         */
        public final AtomicBoolean loadFailed;

        public ExtractorFactory(ConstructorSupplier constructorSupplier) {
            this.constructorSupplier = constructorSupplier;
            this.loadFailed = new AtomicBoolean(false);
        }

        @Nullable
        public final StreamExtractor createExtractor(Object... args) {
            Constructor<? extends StreamExtractor> constructor;
            AtomicBoolean lock = this.loadFailed;
            synchronized (lock) {
                // The constructor is looked up again on every call rather than cached. Only a
                // ClassNotFoundException stops later lookups; a null from the supplier leaves
                // loadFailed false, so the next call tries again.
                constructor = this.loadFailed.get() ? null : loadConstructor(this.constructorSupplier);
            }

            if (constructor == null) {
                return null;
            } else {
                // Failures inside the constructor are logged and turned into null, so callers
                // treat them like an absent extractor.
                try {
                    return constructor.newInstance(args);
                } catch (Exception e) {
                    AppLog.log("Unexpected error creating extractor", e);
                    return null;
                }
            }
        }

        private Constructor<? extends StreamExtractor> loadConstructor(ConstructorSupplier supplier) {
            try {
                return supplier.getConstructor();
            } catch (ClassNotFoundException e) {
                this.loadFailed.set(true);
                return null;
            } catch (Exception e) {
                // Any other lookup failure is wrapped and thrown rather than recorded, so it
                // recurs on each call.
                throw new RuntimeException("Error instantiating extension", e);
            }
        }

        public interface ConstructorSupplier {
            @Nullable
            Constructor<? extends StreamExtractor> getConstructor() throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ClassNotFoundException;
        }
    }

    public static final ExtractorFactory defaultLoader = new ExtractorFactory(new DefaultConstructorSupplier());

    public static final ExtractorFactory optionalLoader = new ExtractorFactory(new OptionalConstructorSupplier());

    public static void appendExtractors(int type, ArrayList extractorsList) {
        switch (type) {
            case 0 -> extractorsList.add(new Ac3FileExtractor());
            case 1 -> extractorsList.add(new Ac4FileExtractor());
            case 2 -> extractorsList.add(new AdtsFileExtractor());
            case 3 -> extractorsList.add(new AmrFileExtractor());
            case 4 -> {
                // The single argument 0 is passed to the reflectively found constructor.
                Object[] args = new Object[]{0};
                StreamExtractor extractor = defaultLoader.createExtractor(args);
                if (extractor != null) {
                    extractorsList.add(extractor);
                } else {
                    extractorsList.add(new FlacFileExtractor());
                }
            }
            case 5 -> extractorsList.add(new FlvFileExtractor());
            case 6 -> extractorsList.add(new MatroskaFileExtractor());
            case 7 -> extractorsList.add(new Mp3FileExtractor(0));
            case 8 -> {
                // Adds FragmentedMp4FileExtractor first, then Mp4FileExtractor, so both are in the
                // list in that order.
                extractorsList.add(new FragmentedMp4FileExtractor());
                extractorsList.add(
                        new Mp4FileExtractor(
                                0
                        )
                );
            }
            case 9 -> extractorsList.add(new BitstreamExtractor());
            case 10 -> extractorsList.add(new PsFileExtractor());
            case 11 -> extractorsList.add(new TsFileExtractor());
            case 12 -> {
                WavFileExtractor extractor = new WavFileExtractor();
                // The fields are set explicitly to their starting values: state 0, and -1 for both
                // positions and the frame size.
                extractor.state = 0;
                extractor.dataStartPosition = -1L;
                extractor.frameSize = -1;
                extractor.dataEndPosition = -1L;
                extractorsList.add(extractor);
            }
            case 14 -> extractorsList.add(new JpegFileExtractor());
            case 15 -> {
                StreamExtractor extractor = optionalLoader.createExtractor();
                if (extractor != null) {
                    extractorsList.add(extractor);
                }
            }
            case 16 -> extractorsList.add(new AviFileExtractor());
        }
    }

}
