// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcPricePlan.getpricePlanLevelVal(...); derived from this project's calls.
package mellano.oms.pc;

public class GetpricePlanLevelValResult {
    private Object code;

    /** The value's code: the one it was given, else that of the domain constant it is. */
    public Object getCode() {
        return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
    }
}
