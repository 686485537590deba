// Stand-in for the host platform's ApProductBldrHolder; derived from this project's calls.
package mellano.oms.apcore;

public class ApProductBldrHolder {
    public ApProductBldr value;

    public ApProductBldrHolder() {
    }
}
