// Stand-in for the host platform's AssignmentConfigTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AssignmentConfigTP {
    public static Object R = new mellano.epi.host.Constant("AssignmentConfigTP.R");
    public static AssignmentConfigTP.AssignmentConfig def = new AssignmentConfigTP.AssignmentConfig();

    public static class AssignmentConfig {
        public AssignmentConfigTP.AssignmentConfig findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
