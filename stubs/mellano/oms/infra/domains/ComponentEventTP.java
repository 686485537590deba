// Stand-in for the host platform's ComponentEventTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ComponentEventTP {
    public static Object R = new mellano.epi.host.Constant("ComponentEventTP.R");
}
