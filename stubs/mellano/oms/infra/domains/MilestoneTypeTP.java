// Stand-in for the host platform's MilestoneTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class MilestoneTypeTP {
    public static Object Committed;
    public static Object Completed;
    public static Object Done;

    public static class MilestoneType {
    }
}
