// Stand-in for the host platform's APStateTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class APStateTP {
    public static APStateTP.APState AS = new APStateTP.APState();
    public static APStateTP.APState CA = new APStateTP.APState();
    public static APStateTP.APState FI = new APStateTP.APState();
    public static APStateTP.APState OR = new APStateTP.APState();

    public static class APState {
        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
