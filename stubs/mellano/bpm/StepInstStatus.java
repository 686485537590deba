// Stand-in for the host platform's StepInstStatus; derived from this project's calls.
package mellano.bpm;

public class StepInstStatus {
    public static Object availableCN = new mellano.epi.host.Constant("StepInstStatus.availableCN");
}
