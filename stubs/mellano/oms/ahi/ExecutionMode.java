// Stand-in for the host platform's ExecutionMode; derived from this project's calls.
package mellano.oms.ahi;

public class ExecutionMode {
    public static Object firstTimeCN = new mellano.epi.host.Constant("ExecutionMode.firstTimeCN");
}
