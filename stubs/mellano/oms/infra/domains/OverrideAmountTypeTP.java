// Stand-in for the host platform's OverrideAmountTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OverrideAmountTypeTP {
    public static OverrideAmountTypeTP.OverrideAmountType FixAmount;
    public static OverrideAmountTypeTP.OverrideAmountType None;
    public static OverrideAmountTypeTP.OverrideAmountType def;

    public static class OverrideAmountType {
        public OverrideAmountTypeTP.OverrideAmountType findByCode(Object arg0) {
            return null;
        }

        public String getCode() {
            return null;
        }
    }
}
