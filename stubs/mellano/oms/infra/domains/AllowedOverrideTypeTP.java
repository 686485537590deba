// Stand-in for the host platform's AllowedOverrideTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AllowedOverrideTypeTP {
    public static AllowedOverrideTypeTP.AllowedOverrideType None = new AllowedOverrideTypeTP.AllowedOverrideType();
    public static AllowedOverrideTypeTP.AllowedOverrideType Override = new AllowedOverrideTypeTP.AllowedOverrideType();
    public static AllowedOverrideTypeTP.AllowedOverrideType Waive = new AllowedOverrideTypeTP.AllowedOverrideType();
    public static AllowedOverrideTypeTP.AllowedOverrideType def = new AllowedOverrideTypeTP.AllowedOverrideType();

    public static class AllowedOverrideType {
        public AllowedOverrideTypeTP.AllowedOverrideType findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
