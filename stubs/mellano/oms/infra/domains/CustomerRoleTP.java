// Stand-in for the host platform's CustomerRoleTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class CustomerRoleTP {
    public static Object APOWNER_REFERENCE = new mellano.epi.host.Constant("CustomerRoleTP.APOWNER_REFERENCE");
    public static CustomerRoleTP.CustomerRole OW = new CustomerRoleTP.CustomerRole();

    public static class CustomerRole {
    }
}
