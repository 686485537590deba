// Stand-in for the host platform's TitleTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class TitleTP {
    public static class Title {
        public Object getCode() {
            return null;
        }
    }
}
