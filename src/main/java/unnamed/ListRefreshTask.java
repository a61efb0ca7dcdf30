/*
 * Removes the selected cache keys from the view model's grouped list. It then writes the list
 * back, refreshes the adapter if there is one, and recomputes the statistics.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ListRefreshTask implements Runnable {
   public final StorageStatusViewModel viewModel;
   public final SetListAdapter adapter;
   public final Set selectedKeys;

   public ListRefreshTask(StorageStatusViewModel viewModel, SetListAdapter adapter, Set selectedKeys) {
      this.viewModel = viewModel;
      this.adapter = adapter;
      this.selectedKeys = selectedKeys;
   }

   @Override
   public final void run() {
      StorageStatusViewModel viewModel = this.viewModel;
      List<CacheGroup> groups = viewModel.itemsMutable.get();
      // A missing list becomes a new empty list, which is still written back below.
      if (groups == null) {
         groups = new ArrayList<>();
      }

      for (CacheGroup group : groups) {
         CacheEntry entry = group.entry;
         Set selectedKeys = this.selectedKeys;
         // A group whose main entry has a selected key loses that entry, which is set to null.
         if (entry != null) {
            String key = entry.key;
            if (key != null && selectedKeys.contains(key)) {
               group.entry = null;
            }
         }

         // Also drops the group's entries that MatchingFilter matches for the selected keys.
         Intrinsics.removeAll(group.entries, new MatchingFilter(selectedKeys));
      }

      // After the per-group pruning, groups matched by PredicateFunction(0) are removed from the
      // list.
      Intrinsics.removeAll(groups, new PredicateFunction(0));
      viewModel.itemsMutable.set(groups);
      RecyclerView.g adapter = this.adapter;
      // The adapter may be null. The list and stats are updated either way.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

      // Runs last, so the stats reflect the pruned list.
      viewModel.refreshStats();
   }
}
