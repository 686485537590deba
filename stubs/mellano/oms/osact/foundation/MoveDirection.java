// Stand-in for the host platform's MoveDirection; derived from this project's calls.
package mellano.oms.osact.foundation;

public class MoveDirection {
    public static Object MovedFrom = new mellano.epi.host.Constant("MoveDirection.MovedFrom");
    public static Object MovedTo = new mellano.epi.host.Constant("MoveDirection.MovedTo");
}
