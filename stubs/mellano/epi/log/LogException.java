// Stand-in for the host platform's LogException; derived from this project's calls.
package mellano.epi.log;

public class LogException extends RuntimeException {
    public LogException(Object arg0, Exception arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
