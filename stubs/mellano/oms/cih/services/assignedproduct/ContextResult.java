// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.assignedproduct.CheckEligibilityRulesService.getContext(...); derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import mellano.oms.infra.domains.SalesChannelTP;

public class ContextResult {
    private SalesChannelTP.SalesChannel salesChannel;

    public SalesChannelTP.SalesChannel getSalesChannel() {
        return salesChannel;
    }
}
