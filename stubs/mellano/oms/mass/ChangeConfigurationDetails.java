// Stand-in for the host platform's ChangeConfigurationDetails; derived from this project's calls.
package mellano.oms.mass;

public class ChangeConfigurationDetails extends MassDetails {
    private String activityNameforRulesX1;

    public String getActivityNameforRulesX1() {
        return activityNameforRulesX1;
    }
}
