// Stand-in for the host platform's SalesChannelBehaviorTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class SalesChannelBehaviorTP {
    public static SalesChannelBehaviorTP.SalesChannelBehavior SelfServiceBehavior;
    public static SalesChannelBehaviorTP.SalesChannelBehavior CallCenterBehavior;
    public static SalesChannelBehaviorTP.SalesChannelBehavior def;

    public SalesChannelBehaviorTP() {
    }

    public static class SalesChannelBehavior {
        public SalesChannelBehaviorTP.SalesChannelBehavior findByCode(String arg0) {
            return null;
        }

        public String getCode() {
            return null;
        }
    }
}
