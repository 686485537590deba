// Stand-in for the host platform's DataMapperException; derived from this project's calls.
package mellano.epi.mapping;

public class DataMapperException extends RuntimeException {
    public DataMapperException(String arg0) {
        super(String.valueOf(arg0));
    }
}
