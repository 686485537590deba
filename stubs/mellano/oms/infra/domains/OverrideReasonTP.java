// Stand-in for the host platform's OverrideReasonTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OverrideReasonTP {
    public static OverrideReasonTP.OverrideReason def = new OverrideReasonTP.OverrideReason();

    public OverrideReasonTP() {
    }

    public static class OverrideReason {
        public OverrideReasonTP.OverrideReason findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
