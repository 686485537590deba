// Stand-in for the host platform's CancelAllowedTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CancelAllowedTP {
    public static Object HE;
    public static Object IM;
    public static Object LI;
    public static Object NA;

    public static class CancelAllowed {
        public Object getCode() {
            return null;
        }
    }
}
