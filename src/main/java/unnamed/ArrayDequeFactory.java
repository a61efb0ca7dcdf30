package unnamed;

import java.util.ArrayDeque;

public final class ArrayDequeFactory implements Creator<Object> {
    /**
     * Returns a new empty deque on every call. Nothing is shared between calls.
     */
    @Override
    public final Object create() {
        return new ArrayDeque<>();
    }
}
