// Stand-in for the host platform's CloseOptionsTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CloseOptionsTP {
    public static CloseOptionsTP.CloseOptions DOS = new CloseOptionsTP.CloseOptions();

    public static class CloseOptions {
        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
