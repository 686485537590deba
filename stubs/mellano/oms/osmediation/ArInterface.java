// Stand-in for the host platform's ArInterface; derived from this project's calls.
package mellano.oms.osmediation;

public class ArInterface {
    public ArInterface() {
    }
}
