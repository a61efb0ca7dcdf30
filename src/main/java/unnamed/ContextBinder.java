package unnamed;

import android.content.Context;

public final class ContextBinder implements UnaryFunction {

    public final Context context;

    public ContextBinder(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a RequestItem. Its document is resolved through StorageUtils with the stored
        // context.
        RequestItem requestItem = (RequestItem) obj;
        Object instance = StorageUtils.INSTANCE;
        return StorageUtils.resolve(new SourcePath.DocumentFilePath(requestItem.document), this.context);
    }
}
