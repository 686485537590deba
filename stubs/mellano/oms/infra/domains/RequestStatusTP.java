// Stand-in for the host platform's RequestStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RequestStatusTP {
    public static RequestStatusTP.RequestStatus AC;
    public static RequestStatusTP.RequestStatus CO;
    public static RequestStatusTP.RequestStatus FA;
    public static Object IP;
    public static RequestStatusTP.RequestStatus NA;
    public static Object SE;
    public static RequestStatusTP.RequestStatus def;

    public RequestStatusTP() {
    }

    public static class RequestStatus {
        public RequestStatusTP.RequestStatus findByCode(String arg0) {
            return null;
        }

        public Object getCode() {
            return null;
        }
    }
}
