// Stand-in for the host platform's SubscriberServicesReplacePhysicalResourceInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class SubscriberServicesReplacePhysicalResourceInputInfo {
    private Object newDevice;

    public Object getNewDevice() {
        return newDevice;
    }
}
