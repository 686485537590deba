// Stand-in for the host platform's AssignmentStateTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AssignmentStateTP {
    public static Object AC = new mellano.epi.host.Constant("AssignmentStateTP.AC");
    public static Object CN = new mellano.epi.host.Constant("AssignmentStateTP.CN");
    public static AssignmentStateTP.AssignmentState CO = new AssignmentStateTP.AssignmentState();
    public static Object RE = new mellano.epi.host.Constant("AssignmentStateTP.RE");
    public static AssignmentStateTP.AssignmentState SF = new AssignmentStateTP.AssignmentState();
    public static AssignmentStateTP.AssignmentState def = new AssignmentStateTP.AssignmentState();

    public AssignmentStateTP() {
    }

    public static class AssignmentState {
        public AssignmentStateTP.AssignmentState findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
