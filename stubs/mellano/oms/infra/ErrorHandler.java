// Stand-in for the host platform's ErrorHandler; derived from this project's calls.
package mellano.oms.infra;

public class ErrorHandler {
    private ErrorHandler_getDataObj dataObj;
    private ErrorObjRef errorObjRef;
    private String refText;

    public ErrorHandler() {
    }

    public ErrorHandler_getDataObj getDataObj() {
        return dataObj;
    }

    public ErrorObjRef getErrorObjRef() {
        return errorObjRef;
    }

    public String getrefText() {
        return refText;
    }
}
