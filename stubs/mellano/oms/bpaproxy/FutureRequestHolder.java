// Stand-in for the host platform's FutureRequestHolder; derived from this project's calls.
package mellano.oms.bpaproxy;

public class FutureRequestHolder {
    public FutureRequest value;

    public FutureRequestHolder() {
    }

    public FutureRequestHolder(FutureRequest arg0) {
        value = arg0;
    }
}
