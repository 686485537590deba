// Stand-in for the host platform's ReplacePhysicalResourceInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ReplacePhysicalResourceInputInfo {
    public ReplacePhysicalResourceInputInfo() {
    }

    private Object newDevice;

    public void setNewDevice(Object arg0) {
        newDevice = arg0;
    }

    public void setUnAssignedAll() {
    }
}
