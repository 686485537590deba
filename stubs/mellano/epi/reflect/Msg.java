// Stand-in for the host platform's Msg; derived from this project's calls.
package mellano.epi.reflect;

public class Msg {
    public static Msg def = new Msg();

    public Object get(int arg0, String arg1) {
        return null;
    }
}
