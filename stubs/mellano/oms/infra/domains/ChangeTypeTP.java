// Stand-in for the host platform's ChangeTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ChangeTypeTP {
    public static ChangeTypeTP.ChangeType RE = new ChangeTypeTP.ChangeType();
    public static ChangeTypeTP.ChangeType def = new ChangeTypeTP.ChangeType();

    public ChangeTypeTP() {
    }

    public static class ChangeType {
        public ChangeTypeTP.ChangeType findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
