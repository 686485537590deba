// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApChargeInfo.getoverrideAmountType(...); derived from this project's calls.
package mellano.oms.apbiz;

import mellano.oms.infra.domains.OverrideAmountTypeTP;

public class GetoverrideAmountTypeResult extends OverrideAmountTypeTP.OverrideAmountType {
}
