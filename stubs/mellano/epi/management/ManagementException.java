// Stand-in for the host platform's ManagementException; derived from this project's calls.
package mellano.epi.management;

public class ManagementException extends RuntimeException {
    public ManagementException(Object arg0) {
        super(String.valueOf(arg0));
    }

    public ManagementException(String arg0, Exception arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
