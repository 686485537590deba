// Stand-in for the host platform's AsyncService; derived from this project's calls.
package mellano.oms.osmediation;

public class AsyncService {
    public static ServiceReply doRequest(String arg0, String arg1) {
        return null;
    }
}
