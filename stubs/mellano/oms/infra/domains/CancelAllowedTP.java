// Stand-in for the host platform's CancelAllowedTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CancelAllowedTP {
    public static Object HE = new mellano.epi.host.Constant("CancelAllowedTP.HE");
    public static Object IM = new mellano.epi.host.Constant("CancelAllowedTP.IM");
    public static Object LI = new mellano.epi.host.Constant("CancelAllowedTP.LI");
    public static Object NA = new mellano.epi.host.Constant("CancelAllowedTP.NA");

    public static class CancelAllowed {
        private Object code;

        public Object getCode() {
            return code;
        }
    }
}
