// Stand-in for the host platform's DynReasonTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

public class DynReasonTP {
    public static DynReasonTP.DynReason def = new DynReasonTP.DynReason();

    public static class DynReason {
        public DynReasonTP.DynReason findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        /** A value reads as its code. */
        public String toString() {
            return getCode();
        }
    }
}
