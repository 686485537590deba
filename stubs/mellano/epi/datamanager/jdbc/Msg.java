// Stand-in for the host platform's Msg; derived from this project's calls.
package mellano.epi.datamanager.jdbc;

public class Msg {
    public static Msg def = new Msg();

    public String get(int arg0, Object arg1) {
        return null;
    }

    public String get(int arg0, Object arg1, Object arg2) {
        return null;
    }
}
