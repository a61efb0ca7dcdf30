/*
 * Folds one element into a coroutine context. Any element with the same key is replaced, and a
 * continuation interceptor is moved to the outer wrapping.
 */
package unnamed;

public final class ContextMerger implements Function2 {

    @Override
    public final Object invoke(Object object, Object element1) {
        CoroutineContext object1 = (CoroutineContext) object;
        CoroutineContext.Element element = (CoroutineContext.Element) element1;
        CoroutineContext coroutineContext = object1.minusKey(element.getKey());
        MainDispatcher empty = MainDispatcher.INSTANCE;

        // Once the same-key element is removed, if MainDispatcher.INSTANCE is all that is left,
        // the result is just the new element.
        if (coroutineContext == empty) {
            return element;
        }

        ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
        ContinuationInterceptor object2 = coroutineContext.get(key);
        if (object2 == null) {
            return new CombinedContext(element, coroutineContext);
        } else {
            coroutineContext = coroutineContext.minusKey(key);
            return coroutineContext == empty ? new CombinedContext(object2, element) :
                    new CombinedContext(object2, new CombinedContext(element, coroutineContext));
        }
    }
}
