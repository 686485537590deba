// Stand-in for the host platform's HLFServicesGetSubscriberDistributionInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesGetSubscriberDistributionInputInfo {
    public Object[] getSubscriberIdInfoArray() {
        return null;
    }
}
