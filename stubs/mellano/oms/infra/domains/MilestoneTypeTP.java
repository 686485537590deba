// Stand-in for the host platform's MilestoneTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class MilestoneTypeTP {
    public static Object Committed = new mellano.epi.host.Constant("MilestoneTypeTP.Committed");
    public static Object Completed = new mellano.epi.host.Constant("MilestoneTypeTP.Completed");
    public static Object Done = new mellano.epi.host.Constant("MilestoneTypeTP.Done");

    public static class MilestoneType {
    }
}
