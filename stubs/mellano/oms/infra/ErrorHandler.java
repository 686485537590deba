// Stand-in for the host platform's ErrorHandler; derived from this project's calls.
package mellano.oms.infra;

public class ErrorHandler {
    public ErrorHandler() {
    }

    public ErrorHandler_getDataObj getDataObj() {
        return null;
    }

    public ErrorObjRef getErrorObjRef() {
        return null;
    }

    public String getrefText() {
        return null;
    }
}
