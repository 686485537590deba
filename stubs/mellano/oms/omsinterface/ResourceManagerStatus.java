// Stand-in for the host platform's ResourceManagerStatus; derived from this project's calls.
package mellano.oms.omsinterface;

public class ResourceManagerStatus {
    public ResourceManagerStatus() {
    }

    private String code;

    public void setcode(String arg0) {
        code = arg0;
    }
}
