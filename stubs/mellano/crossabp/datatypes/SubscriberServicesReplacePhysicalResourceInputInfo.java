// Stand-in for the host platform's SubscriberServicesReplacePhysicalResourceInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class SubscriberServicesReplacePhysicalResourceInputInfo {
    public Object getNewDevice() {
        return null;
    }
}
