// Stand-in for the host platform's OrderActionDiffImpactTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderActionDiffImpactTP {
    public static OrderActionDiffImpactTP.OrderActionDiffImpact def = new OrderActionDiffImpactTP.OrderActionDiffImpact();

    public OrderActionDiffImpactTP() {
    }

    public static class OrderActionDiffImpact {
        public OrderActionDiffImpactTP.OrderActionDiffImpact findByCode(String arg0) {
            return null;
        }

        private Object code;

        public Object getCode() {
            return code;
        }
    }
}
