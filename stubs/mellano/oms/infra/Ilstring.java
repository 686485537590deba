// Stand-in for the host platform's Ilstring; derived from this project's calls.
package mellano.oms.infra;

public class Ilstring {
    public static String replaceFirst(String arg0, String arg1, String arg2) {
        return null;
    }
}
