// Stand-in for the host platform's ActivityInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class ActivityInfo {
    public ActivityInfo() {
    }

    private String activityName;

    public void setActivityName(String arg0) {
        activityName = arg0;
    }
}
