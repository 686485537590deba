// Stand-in for the host platform's RequestStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RequestStatusTP {
    public static RequestStatusTP.RequestStatus AC = new RequestStatusTP.RequestStatus();
    public static RequestStatusTP.RequestStatus CO = new RequestStatusTP.RequestStatus();
    public static RequestStatusTP.RequestStatus FA = new RequestStatusTP.RequestStatus();
    public static RequestStatusTP.RequestStatus IP = new RequestStatusTP.RequestStatus();
    public static RequestStatusTP.RequestStatus NA = new RequestStatusTP.RequestStatus();
    public static Object SE = new mellano.epi.host.Constant("RequestStatusTP.SE");
    public static RequestStatusTP.RequestStatus def = new RequestStatusTP.RequestStatus();

    public RequestStatusTP() {
    }

    public static class RequestStatus {
        public RequestStatusTP.RequestStatus findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
