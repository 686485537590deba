// Stand-in for the host platform's ChangeConfigurationDetails; derived from this project's calls.
package mellano.oms.mass;

public class ChangeConfigurationDetails extends MassDetails {
    public String getActivityNameforRulesX1() {
        return null;
    }
}
