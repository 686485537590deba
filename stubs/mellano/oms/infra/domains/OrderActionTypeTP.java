// Stand-in for the host platform's OrderActionTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderActionTypeTP {
    public static OrderActionTypeTP.OrderActionType Amend = new OrderActionTypeTP.OrderActionType();

    public static class OrderActionType {
        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
