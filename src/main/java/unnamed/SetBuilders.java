/*
 * Builds insertion-ordered sets, sizing each backing table up front from an expected element
 * count.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class SetBuilders extends AsyncUtils {

   @NotNull
   public static Set setOfArray(@NotNull Object... elements) {
      LinkedHashSet set = new LinkedHashSet(MapCapacity.mapCapacity(elements.length));
      Arrays2.toCollection(elements, set);
      return set;
   }

   @NotNull
   public static LinkedHashSet plusSet(@NotNull Set set, @NotNull Iterable elements) {
      Integer size = (elements instanceof Collection)?Integer.valueOf(((Collection)elements).size()):null;
      int capacity = set.size();
      // When the added count is unknown, capacity doubles the current size; for example, 3 plus a
      // 5-element list sizes for 8, and 3 plus a plain iterable sizes for 6.
      capacity = size != null?size + capacity:capacity * 2;
      LinkedHashSet result = new LinkedHashSet(MapCapacity.mapCapacity(capacity));
      // The original set is copied first, so its elements keep their lead in iteration order and
      // the set itself is not modified.
      result.addAll((Collection)set);
      CollectionHelpersKt.addAllInto(elements, result);
      return result;
   }
}
