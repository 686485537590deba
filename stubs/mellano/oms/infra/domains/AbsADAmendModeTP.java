// Stand-in for the host platform's AbsADAmendModeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AbsADAmendModeTP {
    public static AbsADAmendModeTP.AbsADAmendMode def = new AbsADAmendModeTP.AbsADAmendMode();

    public static class AbsADAmendMode {
        public AbsADAmendModeTP.AbsADAmendMode findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
