// Stand-in for the host platform's AssignmentHolder; derived from this project's calls.
package mellano.oms.ahi;

public class AssignmentHolder {
    public Assignment value;

    public AssignmentHolder() {
    }

    public AssignmentHolder(Assignment arg0) {
        this.value = arg0;
    }

    public Assignment getValue() {
        return value;
    }
}
