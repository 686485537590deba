// Stand-in for the host platform's APStateTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class APStateTP {
    public static APStateTP.APState AS;
    public static APStateTP.APState CA;
    public static Object FI;
    public static APStateTP.APState OR;

    public static class APState {
        public String getCode() {
            return null;
        }
    }
}
