// Stand-in for the host platform's AssignmentStateTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AssignmentStateTP {
    public static Object AC;
    public static Object CN;
    public static AssignmentStateTP.AssignmentState CO;
    public static Object RE;
    public static AssignmentStateTP.AssignmentState SF;
    public static AssignmentStateTP.AssignmentState def;

    public AssignmentStateTP() {
    }

    public static class AssignmentState {
        public AssignmentStateTP.AssignmentState findByCode(String arg0) {
            return null;
        }

        public Object getCode() {
            return null;
        }
    }
}
