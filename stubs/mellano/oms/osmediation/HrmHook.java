// Stand-in for the host platform's HrmHook; derived from this project's calls.
package mellano.oms.osmediation;

public class HrmHook {
    public HrmHook() {
    }
}
