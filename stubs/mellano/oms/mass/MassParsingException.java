// Stand-in for the host platform's MassParsingException; derived from this project's calls.
package mellano.oms.mass;

import mellano.oms.infra.ErrorCode;

public class MassParsingException extends RuntimeException {
    public static ErrorCode ErrorCode = new ErrorCode();

    public MassParsingException(String arg0, Object arg1, int arg2, String[] arg3) {
        super(arg0);
    }
}
