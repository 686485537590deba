// Stand-in for the host platform's HandleResourceParams; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleResourceParams {
    public HandleResourceParams() {
    }

    private String processMode;

    public void setProcessMode(String arg0) {
        processMode = arg0;
    }
}
