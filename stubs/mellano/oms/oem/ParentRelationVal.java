// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.getParentRelationVal(...); derived from this project's calls.
package mellano.oms.oem;

import mellano.oms.infra.domains.OrderActionParentRelationTP;

public class ParentRelationVal extends OrderActionParentRelationTP {
}
