/*
 * Defers one load: when called, it wraps the single stored request in a one-element unmodifiable
 * list and passes it, with the context, name and mode, to RequestLoader.load, returning that
 * result.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ListLoaderCallable implements Callable {

    public final String name;

    public final Context context;

    public final LoadRequest source;

    public final int mode;

    public ListLoaderCallable(String name, Context context, LoadRequest foldersCallback, int mode) {
        this.name = name;
        this.context = context;
        this.source = foldersCallback;
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList<LoadRequest> folderStructureList = new ArrayList<>(1);
        // A null request fails here with NullPointerException, at call time rather than at
        // construction.
        Objects.requireNonNull(source);
        folderStructureList.add(source);
        return RequestLoader.load(context, Collections.unmodifiableList(folderStructureList), name, mode);
    }
}
