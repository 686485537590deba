// Stand-in for the host platform's SingletonNotSetException; derived from this project's calls.
package mellano.epi.error;

public class SingletonNotSetException extends RuntimeException {
    public SingletonNotSetException(String arg0) {
        super(String.valueOf(arg0));
    }
}
