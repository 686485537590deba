// Stand-in for the host platform's RMValidateException; derived from this project's calls.
package mellano.rm3g.exceptions;

import mellano.bl3g.exceptions.ErrorMessages;

public class RMValidateException extends RuntimeException {
    public RMValidateException(ErrorMessages arg0) {
    }

    private Object[] errorParameters;

    public Object[] getErrorParameters() {
        return errorParameters;
    }
}
