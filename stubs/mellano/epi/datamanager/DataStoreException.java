// Stand-in for the host platform's DataStoreException; derived from this project's calls.
package mellano.epi.datamanager;

public class DataStoreException extends RuntimeException {
    public DataStoreException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
