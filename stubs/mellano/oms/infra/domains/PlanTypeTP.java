// Stand-in for the host platform's PlanTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.pc.PricePlanTypeVal;

public class PlanTypeTP extends PricePlanTypeVal {
    public static Object DS = new mellano.epi.host.Constant("PlanTypeTP.DS");
    public static PlanTypeTP PR = new PlanTypeTP();
}
