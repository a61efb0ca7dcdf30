package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function1;

public final class ContextBinder implements Function1<JunkItem, Boolean> {

    public final Context context;

    public ContextBinder(Context context) {
        this.context = context;
    }

    @Override
    public final Boolean invoke(JunkItem requestItem) {
        // The item's document is resolved through TrashDeleter with the stored context; items
        // that no longer resolve (gone meanwhile) match.
        return TrashDeleter.INSTANCE.resolve(new SourcePath.DocumentFilePath(requestItem.getFile().toDocument()), this.context) == null;
    }
}
