// Stand-in for the host platform's OrderActionDiffImpactTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderActionDiffImpactTP {
    public static OrderActionDiffImpactTP.OrderActionDiffImpact def = new OrderActionDiffImpactTP.OrderActionDiffImpact();

    public OrderActionDiffImpactTP() {
    }

    public static class OrderActionDiffImpact {
        public OrderActionDiffImpactTP.OrderActionDiffImpact findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
