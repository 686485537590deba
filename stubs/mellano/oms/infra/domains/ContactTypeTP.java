// Stand-in for the host platform's ContactTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ContactTypeTP {
    public static class ContactType {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
