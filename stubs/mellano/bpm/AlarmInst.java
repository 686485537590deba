// Stand-in for the host platform's AlarmInst; derived from this project's calls.
package mellano.bpm;

public class AlarmInst {
    private Object dueDate;

    public void setDueDate(Object arg0) {
        dueDate = arg0;
    }
}
