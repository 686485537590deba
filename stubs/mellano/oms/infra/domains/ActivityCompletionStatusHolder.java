// Stand-in for the host platform's ActivityCompletionStatusHolder; derived from this project's calls.
package mellano.oms.infra.domains;

public class ActivityCompletionStatusHolder {
    public ActivityCompletionStatusTP.ActivityCompletionStatus value;

    public ActivityCompletionStatusHolder() {
    }

    public ActivityCompletionStatusHolder(Object arg0) {
        value = (ActivityCompletionStatusTP.ActivityCompletionStatus) arg0;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object arg0) {
        value = (ActivityCompletionStatusTP.ActivityCompletionStatus) arg0;
    }
}
