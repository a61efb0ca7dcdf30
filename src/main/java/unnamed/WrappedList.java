package unnamed;

import java.util.List;

/**
 * List that also exposes its underlying element storage.
 */
public interface WrappedList extends List {
    public Object peekValue();
    public void invalidate();
    public List<?> getUnderlyingElements();
}
