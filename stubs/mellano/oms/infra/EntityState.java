// Stand-in for the host platform's EntityState; derived from this project's calls.
package mellano.oms.infra;

public class EntityState {
    public static Object initializedCN = new mellano.epi.host.Constant("EntityState.initializedCN");
    public static Object newCN = new mellano.epi.host.Constant("EntityState.newCN");
}
