// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.rule_services.rules.MainItemVal.getItemVal(...); derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;

public class ItemVal {
    private DynServiceTypeTP.DynServiceType serviceTypeVal;

    public DynServiceTypeTP.DynServiceType getServiceTypeVal() {
        return serviceTypeVal;
    }
}
