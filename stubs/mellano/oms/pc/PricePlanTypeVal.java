// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcPricePlan.getPricePlanTypeVal(...); derived from this project's calls.
package mellano.oms.pc;

public class PricePlanTypeVal extends GetpricePlanTypeResult {
}
