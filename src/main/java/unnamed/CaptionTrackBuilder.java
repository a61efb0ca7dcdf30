/*
 * Turns a list of closed-caption descriptions into output tracks. The constructor sizes the tracks
 * array to the list, and createTracks fills each slot at the matching index with a track opened
 * from the given output.
 */
package unnamed;

import java.util.List;

public final class CaptionTrackBuilder {
   public final CaptionOutput[] tracks;
   public final List<com.google.android.exoplayer2.m> formats;

   public CaptionTrackBuilder(List<com.google.android.exoplayer2.m> formats) {
      this.formats = formats;
      this.tracks = new CaptionOutput[formats.size()];
   }

   public final void createTracks(TrackOutput output, TsPayloadReader.IdGenerator idGenerator) {
      // Loops over tracks.length, which is fixed at construction, so the formats list must not
      // shrink afterwards or get(index) throws.
      for(int index = 0; index < this.tracks.length; ++index) {
         idGenerator.generateNewId2();
         idGenerator.checkGenerated();
         CaptionOutput track = output.track(idGenerator.currentIndex, 3);
         com.google.android.exoplayer2.m format = this.formats.get(index);
         String mimeType = format.m;
         boolean isCaptionType;
         // Only the two CEA caption mime types pass; any other value makes checkArgument throw
         // with the mime type in its message.
         if (!"application/cea-608".equals(mimeType) && !"application/cea-708".equals(mimeType)) {
            isCaptionType = false;
         } else {
            isCaptionType = true;
         }

         Assertions.checkArgument(isCaptionType, "Invalid closed caption mime type provided: " + mimeType);
         String id = format.b;
         // When the entry carries no id, the generator's current id is used instead.
         if (id == null) {
            idGenerator.checkGenerated();
            id = idGenerator.currentId;
         }

         // A new description is built from the id, the mime type and a few copied attributes, then
         // set on the track before the track is stored.
         com.google.android.exoplayer2.m.a builder = new com.google.android.exoplayer2.m.a();
         builder.a = id;
         builder.k = mimeType;
         builder.d = format.e;
         builder.c = format.d;
         builder.C = format.E;
         builder.m = format.o;
         track.setFormat(new com.google.android.exoplayer2.m(builder));
         this.tracks[index] = track;
      }

   }
}
