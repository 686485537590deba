// Stand-in for the host platform's PlanTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class PlanTypeTP {
    public static Object DS;
    public static Object PR;
}
