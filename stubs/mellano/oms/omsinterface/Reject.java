// Stand-in for the host platform's Reject; derived from this project's calls.
package mellano.oms.omsinterface;

public class Reject {
    private Object rejectCode;

    public Object getrejectCode() {
        return rejectCode;
    }

    private Object rejectDescription;

    public Object getrejectDescription() {
        return rejectDescription;
    }

    public void setrejectCode(Object arg0) {
        rejectCode = arg0;
    }

    public void setrejectDescription(Object arg0) {
        rejectDescription = arg0;
    }
}
