// Stand-in for the host platform's HandleResourceParams; derived from this project's calls.
package mellano.oms.osact.resource;

public class HandleResourceParams {
    public Object IGNORE_INVALID_INVOCATION;
    public static HandleResourceParams ProcessModeType = new HandleResourceParams();
    public Object STOP_INVALID_INVOCATION;

    private Object processModeType;

    public void setProcessModeType(Object arg0) {
        processModeType = arg0;
    }
}
