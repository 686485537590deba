// Stand-in for the host platform's DOMAINbl1offer; derived from this project's calls.
package mellano.bl3g.domains;

public class DOMAINbl1offer {
    public static Object getDefaultValue() {
        return null;
    }
}
