// Stand-in for the host platform's HandleResourceParams; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleResourceParams {
    public HandleResourceParams() {
    }

    public void setProcessMode(String arg0) {
    }
}
