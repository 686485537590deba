// Stand-in for the host platform's GeneralActivityInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GeneralActivityInfo {
    private String activityType;

    private String moveOAType;
    public GeneralActivityInfo() {
    }

    public void setActivityType(String arg0) {
        activityType = arg0;
    }

    public void setMoveOAType(String arg0) {
        this.moveOAType = arg0;
    }

    public Object getActivityType() {
        return activityType;
    }

    public String getMoveOAType() {
        return moveOAType;
    }
}
