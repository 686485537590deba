// Stand-in for the host platform's CloseOptionsTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CloseOptionsTP {
    public static Object DOS = new mellano.epi.host.Constant("CloseOptionsTP.DOS");

    public static class CloseOptions {
        private Object code;

        public Object getCode() {
            return code;
        }
    }
}
