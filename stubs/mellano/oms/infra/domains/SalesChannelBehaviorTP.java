// Stand-in for the host platform's SalesChannelBehaviorTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class SalesChannelBehaviorTP {
    public static SalesChannelBehaviorTP.SalesChannelBehavior SelfServiceBehavior = new SalesChannelBehaviorTP.SalesChannelBehavior();
    public static SalesChannelBehaviorTP.SalesChannelBehavior CallCenterBehavior = new SalesChannelBehaviorTP.SalesChannelBehavior();
    public static SalesChannelBehaviorTP.SalesChannelBehavior def = new SalesChannelBehaviorTP.SalesChannelBehavior();

    public SalesChannelBehaviorTP() {
    }

    public static class SalesChannelBehavior {
        public SalesChannelBehaviorTP.SalesChannelBehavior findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
