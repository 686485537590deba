// Stand-in for the host platform's Queryagent; derived from this project's calls.
package mellano.oms.pc;

public class Queryagent {
    public static boolean getUseIDsInRules() {
        return false;
    }
}
