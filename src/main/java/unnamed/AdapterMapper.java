/*
 * Declares two conversions: one rewrites a media request, the other maps a source to a response.
 */
package unnamed;

public interface AdapterMapper {
    MediaRequest adaptRequest(MediaRequest request);
    BackendResponse adaptResponse(MediaSource source);
}
