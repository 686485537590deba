// Stand-in for the host platform's MilestoneTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class MilestoneTypeTP {
    public static MilestoneTypeTP.MilestoneType Committed = new MilestoneTypeTP.MilestoneType();
    public static MilestoneTypeTP.MilestoneType Completed = new MilestoneTypeTP.MilestoneType();
    public static MilestoneTypeTP.MilestoneType Done = new MilestoneTypeTP.MilestoneType();

    public static class MilestoneType {
    }
}
