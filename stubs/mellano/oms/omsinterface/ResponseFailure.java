// Stand-in for the host platform's ResponseFailure; derived from this project's calls.
package mellano.oms.omsinterface;

public class ResponseFailure {
    private String errorCode;
    private String errorDescription;

    public ResponseFailure() {
    }

    public String geterrorCode() {
        return errorCode;
    }

    public String geterrorDescription() {
        return errorDescription;
    }

    public void seterrorCode(String arg0) {
        errorCode = arg0;
    }

    public void seterrorDescription(String arg0) {
        errorDescription = arg0;
    }
}
