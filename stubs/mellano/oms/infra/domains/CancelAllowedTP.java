// Stand-in for the host platform's CancelAllowedTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CancelAllowedTP {
    public static CancelAllowedTP.CancelAllowed HE = new CancelAllowedTP.CancelAllowed();
    public static CancelAllowedTP.CancelAllowed IM = new CancelAllowedTP.CancelAllowed();
    public static CancelAllowedTP.CancelAllowed LI = new CancelAllowedTP.CancelAllowed();
    public static CancelAllowedTP.CancelAllowed NA = new CancelAllowedTP.CancelAllowed();

    public static class CancelAllowed {
        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
