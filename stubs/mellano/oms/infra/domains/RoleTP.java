// Stand-in for the host platform's RoleTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RoleTP {
    public static RoleTP.Role EQ = new RoleTP.Role();
    public static RoleTP.Role FE = new RoleTP.Role();
    public static RoleTP.Role SN = new RoleTP.Role();
    public static RoleTP.Role def = new RoleTP.Role();

    public RoleTP() {
    }

    public static class Role {
        public RoleTP.Role findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
