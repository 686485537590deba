// Stand-in for the host platform's DynADOrderModeTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

public class DynADOrderModeTP {
    public static DynADOrderModeTP.DynADOrderMode def = new DynADOrderModeTP.DynADOrderMode();

    public static class DynADOrderMode {
        public DynADOrderModeTP.DynADOrderMode findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
