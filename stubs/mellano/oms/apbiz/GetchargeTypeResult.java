// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApChargeInfo.getchargeType(...); derived from this project's calls.
package mellano.oms.apbiz;

public class GetchargeTypeResult {
    private String code;

    public String getCode() {
        return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
    }
}
