// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcPricePlan.getpricePlanType(...); derived from this project's calls.
package mellano.oms.pc;

public class GetpricePlanTypeResult {
    private String code;

    /** The value's code: the one it holds, else the name of the platform's constant it is. */
    public String getCode() {
        return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
    }
}
