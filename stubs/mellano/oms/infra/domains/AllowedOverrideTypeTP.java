// Stand-in for the host platform's AllowedOverrideTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AllowedOverrideTypeTP {
    public static AllowedOverrideTypeTP.AllowedOverrideType None;
    public static AllowedOverrideTypeTP.AllowedOverrideType Override;
    public static AllowedOverrideTypeTP.AllowedOverrideType Waive;
    public static AllowedOverrideTypeTP.AllowedOverrideType def;

    public static class AllowedOverrideType {
        public AllowedOverrideTypeTP.AllowedOverrideType findByCode(Object arg0) {
            return null;
        }

        public Object getCode() {
            return null;
        }
    }
}
