// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcPricePlan.getpricePlanType(...); derived from this project's calls.
package mellano.oms.pc;

public class GetpricePlanTypeResult {
    private String code;

    public String getCode() {
        return code;
    }
}
