// Stand-in for the host platform's Interface; derived from this project's calls.
package mellano.oms.osmediation;

public class Interface {
    public Interface() {
    }

    private String name;

    public String getName() {
        return name;
    }
}
