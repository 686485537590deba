// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApChargeInfo.getChargeTypeVal(...); derived from this project's calls.
package mellano.oms.apbiz;

public class ChargeTypeVal extends GetchargeTypeResult {
}
