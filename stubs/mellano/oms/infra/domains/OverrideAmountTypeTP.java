// Stand-in for the host platform's OverrideAmountTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OverrideAmountTypeTP {
    public static OverrideAmountTypeTP.OverrideAmountType FixAmount = new OverrideAmountTypeTP.OverrideAmountType();
    public static OverrideAmountTypeTP.OverrideAmountType None = new OverrideAmountTypeTP.OverrideAmountType();
    public static OverrideAmountTypeTP.OverrideAmountType def = new OverrideAmountTypeTP.OverrideAmountType();

    public static class OverrideAmountType {
        public OverrideAmountTypeTP.OverrideAmountType findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
