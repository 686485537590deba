// Stand-in for the host platform's MilestoneStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class MilestoneStatusTP {
    public static Object AC = new mellano.epi.host.Constant("MilestoneStatusTP.AC");
}
