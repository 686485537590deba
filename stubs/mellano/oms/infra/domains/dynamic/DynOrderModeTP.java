// Stand-in for the host platform's DynOrderModeTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

public class DynOrderModeTP {
    public static DynOrderModeTP.DynOrderMode DE = new DynOrderModeTP.DynOrderMode();
    public static Object PR = new mellano.epi.host.Constant("DynOrderModeTP.PR");
    public static Object RA = new mellano.epi.host.Constant("DynOrderModeTP.RA");
    public static DynOrderModeTP.DynOrderMode def = new DynOrderModeTP.DynOrderMode();

    public static class DynOrderMode {
        public DynOrderModeTP.DynOrderMode findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
