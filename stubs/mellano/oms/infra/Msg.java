// Stand-in for the host platform's Msg; derived from this project's calls.
package mellano.oms.infra;

public class Msg {
    public Msg() {
    }
}
