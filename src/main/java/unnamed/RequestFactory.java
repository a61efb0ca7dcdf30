/*
 * Factory that builds a TransportSender from a string, request info and request options.
 */
package unnamed;

public interface RequestFactory {
    TransportSender create(String str, RequestInfo requestInfo, RequestOptions requestOptions);
}
