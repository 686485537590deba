// Stand-in for the host platform's ExecutionMode; derived from this project's calls.
package mellano.oms.ahi;

public class ExecutionMode {
    public static ExecutionMode firstTimeCN = new ExecutionMode();
}
