/*
 * Scans an MPEG-2 video elementary stream for start codes, builds the output format from the first
 * sequence header, and reports one sample per picture. onTrackInfo first writes every byte to the
 * output unchanged. It then walks the start codes, copying the sequence header and any extension
 * into nalBuffer until the format is known and optionally collecting user data for sideDataReader.
 * At each picture or sequence header it commits the previous sample's time, flags, size and
 * offset. bindSource must run first to set output and mimeType; onProgress supplies timestamps,
 * setPlaybackActive(true) commits the last sample, and seek clears the scan state.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public final class MpegVideoReader implements PlayerCallbacks {
   /**
    * Indexed by the 4-bit frame rate code minus one, so codes 1 to 8 map here; any other code
    * gives a frame duration of 0.
    */
   public static final double[] FRAME_RATES = new double[]{23.976023976023978D, 24.0D, 25.0D, 29.97002997002997D, 30.0D, 50.0D, 59.94005994005994D, 60.0D};
   @Nullable
   public final ClosedCaptionReader sideDataReader;
   @Nullable
   public final ParsableBytes scratch;
   @Nullable
   public final NalUnitBuffer userDataReader;
   /**
    * Carries a partly matched start-code prefix from one call of StartCodes.findNalUnit to the
    * next; seek clears it.
    */
   public final boolean[] startCodePrefix;
   public final MpegVideoReader.NalBuffer nalBuffer;
   public long timeUs;
   public String mimeType;
   public SampleOutput output;
   public long frameDurationUs;
   public long bytesRead;
   public long lastPictureStart;
   public boolean isKeyframe;
   public boolean formatParsed;
   public boolean seenPictureStart;
   public long pendingTimeUs;
   public boolean hasSequenceHeader;

   public MpegVideoReader(@Nullable ClosedCaptionReader sideDataReader) {
      this.sideDataReader = sideDataReader;
      this.startCodePrefix = new boolean[4];
      MpegVideoReader.NalBuffer buffer = new MpegVideoReader.NalBuffer();
      // Starts at 128 bytes; append doubles it on demand.
      buffer.data = new byte[128];
      this.nalBuffer = buffer;
      if (sideDataReader != null) {
         this.userDataReader = new NalUnitBuffer(178);
         this.scratch = new ParsableBytes();
      } else {
         this.userDataReader = null;
         this.scratch = null;
      }

      // Both times start at the sentinel -9223372036854775807, which the code compares against to
      // mean no time is known yet.
      this.pendingTimeUs = -9223372036854775807L;
      this.timeUs = -9223372036854775807L;
   }

  @Override
   public void onTrackInfo(ParsableBytes data) {
      StateChecks.checkNotNull(this.output);

      int bytesAlreadyScanned = data.position;
      int limit = data.limit;
      byte[] segmentData = data.data;
      // bytesRead counts every byte written, so sample sizes can later be derived from stream
      // offsets instead of from buffered data.
      bytesRead += (long)data.bytesLeft();
      this.output.writeAll(data.bytesLeft(), data);

      while(true) {
            int startCodeOffset = StartCodes.findNalUnit(segmentData, bytesAlreadyScanned, limit, this.startCodePrefix);
         // No further start code in this chunk: the tail is buffered so that a header split across
         // calls is completed on the next call.
         if (startCodeOffset == limit) {
            if (!this.formatParsed) {
               this.nalBuffer.append(segmentData, bytesAlreadyScanned, limit);
            }

            if (this.userDataReader != null) {
               this.userDataReader.append(segmentData, bytesAlreadyScanned, limit);
            }

            return;
         }

            // The byte after the 00 00 01 prefix is the start code value that selects the handling
            // below.
            int startCodeValue = segmentData[startCodeOffset + 3] & 255;
            // Negative when the prefix began in an earlier chunk; its magnitude is how many prefix
            // bytes were already appended and must be taken back out.
            int lengthToStartCode = startCodeOffset - bytesAlreadyScanned;
            int bytesWrittenPastPosition = 0;
         if (!this.formatParsed) {
            if (lengthToStartCode > 0) {
               this.nalBuffer.append(segmentData, bytesAlreadyScanned, startCodeOffset);
            }

            if (lengthToStartCode < 0) {
               bytesWrittenPastPosition = -lengthToStartCode;
            }

            if (this.nalBuffer.isFilling) {
               // Removes the next start code's prefix bytes already appended, so the buffer ends
               // exactly where that start code begins.
               this.nalBuffer.length = this.nalBuffer.length - bytesWrittenPastPosition;
               // The first extension (181) after the sequence header stays in the same buffer,
               // with its offset kept in headerPosition and its prefix re-added. Any other start
               // code ends the header and triggers parsing.
               if (this.nalBuffer.headerPosition == 0 && startCodeValue == 181) {
                  this.nalBuffer.headerPosition = this.nalBuffer.length;
                  this.nalBuffer.append(NalBuffer.START_CODE, 0, 3);
               } else {
                  this.nalBuffer.isFilling = false;
                  MpegVideoReader.NalBuffer segmentToNalUnit = this.nalBuffer;
                  androidx.media3.common.h.a format = new androidx.media3.common.h.a();
                  String mimeType = Objects.requireNonNull(this.mimeType);
                  format.a = mimeType;
                  format.k = "video/mpeg2";
                  byte[] bufferedData = segmentToNalUnit.data;
                  int length = segmentToNalUnit.length;
                  float container = 1.0F;
                  byte[] data2 = Arrays.copyOf(bufferedData, length);

                  int extraHeaderCode;
                  int extraHeaderCode2 = data2[4] & 255;
                  extraHeaderCode = data2[5];
                  int frameRateCode2 = data2[6] & 255;
                  // Bytes 4 to 6 hold two 12-bit values: pixelWidthHeightRatio2 takes byte 4 and
                  // the high nibble of byte 5, and frameRateCode takes the low nibble of byte 5
                  // and byte 6. For example, 0x2D 0x02 0x40 gives 720 and 576.
                  int pixelWidthHeightRatio2 = (extraHeaderCode & 255) >> 4 | extraHeaderCode2 << 4;
                  int frameRateCode = frameRateCode2 | (extraHeaderCode & 15) << 8;
                  extraHeaderCode2 = (data2[7] & 240) >> 4;
                  // The high nibble of byte 7 selects the ratio. Codes 2, 3 and 4 scale
                  // frameRateCode/pixelWidthHeightRatio2 by 4:3, 16:9 and 121:100, and any other
                  // code leaves 1.0. With 720 and 576 and code 2: 576*4/(720*3) ≈ 1.067.
                  if (extraHeaderCode2 != 2) {
                     if (extraHeaderCode2 != 3) {
                        if (extraHeaderCode2 == 4) {
                           container = (float)(frameRateCode * 121) / (float)(pixelWidthHeightRatio2 * 100);
                        }
                     } else {
                        container = (float)(frameRateCode * 16) / (float)(pixelWidthHeightRatio2 * 9);
                     }
                  } else {
                     container = (float)(frameRateCode * 4) / (float)(pixelWidthHeightRatio2 * 3);
                  }

                  format.p = pixelWidthHeightRatio2;
                  format.q = frameRateCode;
                  format.t = container;
                  format.m = Collections.singletonList(data2);
                  androidx.media3.common.h parsedFormat = new androidx.media3.common.h(format);
                  // The low nibble of byte 7 minus one indexes FRAME_RATES; code 3 gives 25.0 and
                  // a duration of 40000.
                  extraHeaderCode = (data2[7] & 15) - 1;
                  long frameDuration;
                  if (extraHeaderCode >= 0 && extraHeaderCode < 8) {
                     double frameRate = FRAME_RATES[extraHeaderCode];
                     // Byte 9 past headerPosition has two fields, bits 5-6 and bits 0-4. When they
                     // differ, the rate is scaled by (first+1)/(second+1), so 25 with fields 1 and
                     // 0 becomes 50 and the duration becomes 20000.
                     extraHeaderCode = data2[segmentToNalUnit.headerPosition + 9];

                     int frameRateDivisorCode;
                     int frameRateDivisor;
                     frameRateCode = (extraHeaderCode & 96) >> 5;
                     frameRateDivisorCode = extraHeaderCode & 31;
                     if (frameRateCode != frameRateDivisorCode) {
                         frameRateDivisor = frameRateDivisorCode + 1;
                         frameRate = (double)(frameRateCode + 1) / (double)frameRateDivisor * frameRate;
                     }

                     frameDuration = (long)((double)1000000 / frameRate);
                  } else {
                     frameDuration = 0L;
                  }

                  Pair formatAndDuration = Pair.create(parsedFormat, frameDuration);
                  this.output.setFormat((androidx.media3.common.h)formatAndDuration.first);
                  this.frameDurationUs = (Long)formatAndDuration.second;
                  // Once set, later headers are no longer buffered or parsed, including after a
                  // seek.
                  this.formatParsed = true;
               }
            } else if (startCodeValue == 179) {
               // Only a sequence header starts filling; its prefix is written first because it was
               // consumed before buffering began.
               this.nalBuffer.isFilling = true;
               this.nalBuffer.append(NalBuffer.START_CODE, 0, 3);
            }
         }

         if (this.userDataReader != null) {
            if (lengthToStartCode > 0) {
               this.userDataReader.append(segmentData, bytesAlreadyScanned, startCodeOffset);
            }

            int bytesAlreadyWritten = lengthToStartCode < 0 ? -lengthToStartCode : 0;
            // When end reports a finished unit, its bytes are unescaped, read back from nalData,
            // and handed to sideDataReader with the current sample time.
            if (this.userDataReader.end(bytesAlreadyWritten)) {
                  int unescapedLength = StartCodes.unescapeStream(this.userDataReader.nalData, this.userDataReader.nalLength);
                  byte[] unescapedUserData = this.userDataReader.nalData;
                  ParsableBytes scratch = this.scratch;
               scratch.reset(unescapedUserData, unescapedLength);
               this.sideDataReader.consumeSeiData(this.timeUs, scratch);
            }

            // User data is collected only for code 178 when the byte just before it in this chunk
            // is 1.
            if (startCodeValue == 178 && segmentData[startCodeOffset + 2] == 1) {
               this.userDataReader.start(startCodeValue);
            }
         }

         // A picture start or a sequence header closes the previous sample.
         if (startCodeValue == 0 || startCodeValue == 179) {
               // Bytes from this start code to the end of the chunk belong to the next sample.
               // They were already written, so they are subtracted from the size and passed as the
               // offset.
               int bytesLeftInSegment = limit - startCodeOffset;
            // A sample is committed only after a picture start, once the format is known and a
            // time is set.
            if (this.seenPictureStart && this.formatParsed && this.timeUs != -9223372036854775807L) {
               boolean isData = this.isKeyframe;
                // With bytesRead 10000, lastPictureStart 4000 and 500 bytes left, the size is
                // 5500.
                int size = (int)(bytesRead - lastPictureStart) - bytesLeftInSegment;
               this.output.writeMetadata(this.timeUs, isData ? 1 : 0, size, bytesLeftInSegment, (SampleOutput.CryptoData)null);
            }

            // A new sample starts at the first such code after a seek, or at any such code
            // following a picture. A sequence header after a picture opens the sample, and the
            // picture start that follows it does not open another one.
            if (!this.hasSequenceHeader || this.seenPictureStart) {
               this.lastPictureStart = bytesRead - bytesLeftInSegment;
               // A time from onProgress wins; otherwise the previous time advances by one frame
               // duration, and remains the sentinel if there was none.
               long nextTimeUs = this.pendingTimeUs;
               if (nextTimeUs == -9223372036854775807L) {
                  nextTimeUs = this.timeUs;
                  if (nextTimeUs != -9223372036854775807L) {
                     nextTimeUs = nextTimeUs + this.frameDurationUs;
                  } else {
                     nextTimeUs = -9223372036854775807L;
                  }
               }

               this.timeUs = nextTimeUs;
               this.isKeyframe = false;
               this.pendingTimeUs = -9223372036854775807L;
               this.hasSequenceHeader = true;
            }

            this.seenPictureStart = startCodeValue == 0;
         } else if (startCodeValue == 184) {
            // Code 184 marks the sample being built as a keyframe.
            this.isKeyframe = true;
         }

            // Scanning resumes just after the 3-byte prefix, so the code byte itself is examined
            // again.
            bytesAlreadyScanned = startCodeOffset + 3;
      }
   }

  @Override
   public void onProgress(int metadata, long alignmentPos) {
      // Held until the next sample start, where it replaces the duration-based time.
      this.pendingTimeUs = alignmentPos;
   }

  @Override
   public void setPlaybackActive(boolean onPacketFinished) {
      StateChecks.checkNotNull(this.output);
      // On true, commits the pending sample; its bytes run to the end of everything read, so the
      // offset is 0.
      if (onPacketFinished) {
            boolean isKeyframe = this.isKeyframe;
            int size = (int)(bytesRead - lastPictureStart);
            output.writeMetadata(this.timeUs, isKeyframe ? 1 : 0, size, 0, null);
      }

   }

  @Override
   public void bindSource(TrackSink extractorOutput, TrackIds.Generator idGenerator) {
      // generateNewId must run before formatId and trackId are read; the output track is requested
      // with type 2.
      idGenerator.generateNewId();
      idGenerator.checkInitialized();
      mimeType = idGenerator.formatId;
      idGenerator.checkInitialized();
      output = extractorOutput.track(idGenerator.trackId, 2);
      if (sideDataReader != null) {
         sideDataReader.createTracks(extractorOutput, idGenerator);
      }

   }

  @Override
   public void seek() {
      StartCodes.clearPrefixFlags(this.startCodePrefix);
      this.nalBuffer.reset();
      if (this.userDataReader != null) {
         this.userDataReader.reset();
      }

      // The parsed format and frame duration survive a seek; only scanning, buffering and timing
      // state are cleared.
      bytesRead = 0L;
      hasSequenceHeader = false;
      pendingTimeUs = -9223372036854775807L;
      timeUs = -9223372036854775807L;
   }

   /**
    * Accumulates the sequence header and an optional extension; append does nothing unless
    * isFilling is set.
    */
   public static final class NalBuffer {
      public static final byte[] START_CODE = new byte[]{0, 0, 1};
      public int length;
      public byte[] data;
      public int headerPosition;
      public boolean isFilling;

      public NalBuffer() {
      }

      public void append(byte[] data, int startOffset, int endOffset) {
         if (this.isFilling) {
            int readLength = endOffset - startOffset;
            int bufferLength = this.data.length;
            int i = this.length;
            if (bufferLength < i + readLength) {
               // Grows to twice the needed size: a 128-byte array holding 120 bytes, with 20
               // incoming, becomes 280 bytes.
               this.data = Arrays.copyOf(this.data, 2 * (i + readLength));
            }

            System.arraycopy(data, startOffset, this.data, this.length, readLength);
            this.length += readLength;
         }

      }

      void reset() {
         // The array is kept, so its grown capacity is reused after a reset.
         this.isFilling = false;
         this.length = 0;
         this.headerPosition = 0;
      }
   }
}
