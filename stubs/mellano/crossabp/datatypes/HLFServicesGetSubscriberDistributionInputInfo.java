// Stand-in for the host platform's HLFServicesGetSubscriberDistributionInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesGetSubscriberDistributionInputInfo {
    private Object[] subscriberIdInfoArray;

    public Object[] getSubscriberIdInfoArray() {
        return subscriberIdInfoArray;
    }
}
