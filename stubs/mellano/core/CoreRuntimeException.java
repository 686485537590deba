// Stand-in for the host platform's CoreRuntimeException; derived from this project's calls.
package mellano.core;

public class CoreRuntimeException extends RuntimeException {
    public CoreRuntimeException(Object arg0) {
        super(String.valueOf(arg0));
    }

    public CoreRuntimeException(String arg0, Throwable arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
