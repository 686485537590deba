// Stand-in for the host platform's GeneralActivityInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GeneralActivityInfo {
    private String hostActivityType;

    private String moveOAType;
    public GeneralActivityInfo() {
    }

    public void setActivityType(String arg0) {
        hostActivityType = arg0;
    }

    public void setMoveOAType(String arg0) {
        this.moveOAType = arg0;
    }

    public Object getActivityType() {
        return (Object) (Object) hostActivityType;
    }

    public String getMoveOAType() {
        return moveOAType;
    }
}
