// Stand-in for the host platform's ActivityDateInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ActivityDateInfo {
    public ActivityDateInfo() {
    }

    private Object activityDate;

    public void setActivityDate(Object arg0) {
        activityDate = arg0;
    }
}
