// Stand-in for the host platform's OrderActionParentRelationTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.oem.ParentRelationVal;

public class OrderActionParentRelationTP {
    public static OrderActionParentRelationTP.OrderActionParentRelation AM = new OrderActionParentRelationTP.OrderActionParentRelation();
    public static OrderActionParentRelationTP.OrderActionParentRelation CA = new OrderActionParentRelationTP.OrderActionParentRelation();
    public static Object NA = new mellano.epi.host.Constant("OrderActionParentRelationTP.NA");
    public static OrderActionParentRelationTP.OrderActionParentRelation def = new OrderActionParentRelationTP.OrderActionParentRelation();

    private Object code;

    public Object getCode() {
        return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
    }

    public static class OrderActionParentRelation extends ParentRelationVal {
        public OrderActionParentRelationTP.OrderActionParentRelation findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
