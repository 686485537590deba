// Stand-in for the host platform's RoleTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class RoleTP {
    public static Object EQ = new mellano.epi.host.Constant("RoleTP.EQ");
    public static Object FE = new mellano.epi.host.Constant("RoleTP.FE");
    public static Object SN = new mellano.epi.host.Constant("RoleTP.SN");
    public static RoleTP.Role def = new RoleTP.Role();

    public RoleTP() {
    }

    public static class Role {
        public RoleTP.Role findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
