// Stand-in for the host platform's ProcessingException; derived from this project's calls.
package mellano.oms.api;

import java.sql.SQLException;

public class ProcessingException extends RuntimeException {
    public ProcessingException() {
    }

    public ProcessingException(Object arg0) {
        super(String.valueOf(arg0));
    }

    public ProcessingException(String arg0, SQLException arg1) {
    }
}
