// Stand-in for the host platform's DataMapException; derived from this project's calls.
package mellano.epi.datamanager;

public class DataMapException extends RuntimeException {
    public DataMapException(String arg0) {
        super(String.valueOf(arg0));
    }
}
