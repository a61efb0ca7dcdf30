/*
 * Holds a list of entries pairing a long key with an int value, plus an index starting at 0 and a
 * count. It also keeps splitters on ':' and '*' that all instances share.
 */
package unnamed;

import java.util.ArrayList;

public final class ParseBuffer {
   public static final Splitter colonSplitter = Splitter.on(':');
   public static final Splitter starSplitter = Splitter.on('*');
   public final ArrayList<Entry> entries = new ArrayList<>();
   public int index = 0;
   public int count;

   public static final class Entry {
      public final long key;
      public final int value;

      public Entry(long key, int value) {
         this.key = key;
         this.value = value;
      }
   }
}
