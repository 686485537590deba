// Stand-in for the host platform's SubscriberInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberInfo {
    public BasicParameterInfo[] getBasicParameters() {
        return null;
    }

    public SrvAgrInfo[] getServices() {
        return null;
    }
}
