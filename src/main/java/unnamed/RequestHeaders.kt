/*
 * A header map whose text form is "Headers" followed by its entries.
 */
package unnamed

public class RequestHeaders(
    headers: Map<String, List<String>>
) : HeadersBase(headers), HttpHeaders {

    override fun toString(): String = "Headers ${entries()}"

}
