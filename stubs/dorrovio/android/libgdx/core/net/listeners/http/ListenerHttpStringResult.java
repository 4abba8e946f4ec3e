/* Stand-in for the maker's library dorrovio.android (stubs/): result of an HTTP request as text. */
package dorrovio.android.libgdx.core.net.listeners.http;

public interface ListenerHttpStringResult {

    void onSuccess(String response);

    void onError(String response, int statusCode);
}
