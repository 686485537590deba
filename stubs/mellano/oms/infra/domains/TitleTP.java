// Stand-in for the host platform's TitleTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class TitleTP {
    public static class Title {
        private Object code;

        public Object getCode() {
            return code;
        }
    }
}
