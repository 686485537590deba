// Stand-in for the host platform's SubscriberInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberInfo {
    private BasicParameterInfo[] basicParameters;

    public BasicParameterInfo[] getBasicParameters() {
        return basicParameters;
    }

    private SrvAgrInfo[] services;

    public SrvAgrInfo[] getServices() {
        return services;
    }
}
