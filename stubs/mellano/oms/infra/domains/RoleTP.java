// Stand-in for the host platform's RoleTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RoleTP {
    public static Object EQ;
    public static Object FE;
    public static Object SN;
    public static RoleTP.Role def;

    public RoleTP() {
    }

    public static class Role {
        public RoleTP.Role findByCode(String arg0) {
            return null;
        }
    }
}
