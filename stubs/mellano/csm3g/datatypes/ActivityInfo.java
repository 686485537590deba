// Stand-in for the host platform's ActivityInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ActivityInfo {
    public ActivityInfo() {
    }
}
