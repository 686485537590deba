// Stand-in for the host platform's CM7CreateSubInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CreateSubInputInfo {
    public SubscriberGeneralInfo getSubscriberGeneralInfo() {
        return null;
    }
}
