// Stand-in for the host platform's Acknowledgment; derived from this project's calls.
package mellano.oms.omsinterface;

public class Acknowledgment {
    public Acknowledgment() {
    }

    private Object status;

    public void setstatus(Object arg0) {
        status = arg0;
    }
}
