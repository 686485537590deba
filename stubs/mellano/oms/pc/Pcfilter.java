// Stand-in for the host platform's Pcfilter; derived from this project's calls.
package mellano.oms.pc;

public class Pcfilter {
    public Pcfilter() {
    }

    public static String[] objNameToFiveKeys(String arg0) {
        return null;
    }

    public static String[] objNameToThreeKeys(String arg0) {
        return null;
    }

    public static String[] objNameToTwoKeys(String arg0) {
        return null;
    }
}
