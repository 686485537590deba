// Stand-in for the host platform's SubscriberTypeInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberTypeInfo {
    private Object subscriberType;

    public Object getSubscriberType() {
        return subscriberType;
    }
}
