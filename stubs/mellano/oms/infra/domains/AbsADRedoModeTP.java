// Stand-in for the host platform's AbsADRedoModeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AbsADRedoModeTP {
    public static AbsADRedoModeTP.AbsADRedoMode def = new AbsADRedoModeTP.AbsADRedoMode();

    public static class AbsADRedoMode {
        public AbsADRedoModeTP.AbsADRedoMode findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
