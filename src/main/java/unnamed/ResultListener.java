/*
 * Callback for finished results and for request, response and callback triples.
 */
package unnamed;

public interface ResultListener {

   void onResult(ResultEvent event);

   void onEvent(RequestInfo request, ResponseInfo response, Dispatcher.Callback callback);
}
