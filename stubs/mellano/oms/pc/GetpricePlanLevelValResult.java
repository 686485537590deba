// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcPricePlan.getpricePlanLevelVal(...); derived from this project's calls.
package mellano.oms.pc;

public class GetpricePlanLevelValResult {
    private Object code;

    public Object getCode() {
        return code;
    }
}
