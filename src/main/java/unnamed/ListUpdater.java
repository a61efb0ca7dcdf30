/*
 * Observer that rebuilds the fragment's search result when a new item list arrives. It wires the
 * delete and select-directory actions to the fragment.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ListUpdater implements Function1 {
    public final DuplicateVideosFragment owner;

    public ListUpdater(DuplicateVideosFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        List items = (List) value;
        DuplicateVideosFragment owner = this.owner;
        SearchResult current = owner.searchResult;
        // The lists are compared by reference. An equal but distinct list still causes a rebuild,
        // while the same instance is skipped. A null list with no current result is skipped, but a
        // null list against a non-null current list makes requireNonNull throw.
        if ((current != null ? current.items : null) != items) {
            owner.searchResult = new SearchResult(
                    Objects.requireNonNull(items),
                    new DeleteSelectedAction(owner, 0),
                    new SelectDirectoryAction(owner, 0)
            );
        }
        return Unit.INSTANCE;
    }
}
