// Stand-in for the host platform's Reject; derived from this project's calls.
package mellano.oms.omsinterface;

public class Reject {
    public Object getrejectCode() {
        return null;
    }

    public Object getrejectDescription() {
        return null;
    }
}
