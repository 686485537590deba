// Stand-in for the host platform's RootProcInstStatus; derived from this project's calls.
package mellano.bpm;

public class RootProcInstStatus {
    public static Object workableCN = new mellano.epi.host.Constant("RootProcInstStatus.workableCN");
}
