// Stand-in for the host platform's Automatic; derived from this project's calls.
package mellano.ofc.process;

public class Automatic implements SchedulableActivity {
    private ProcessTask task;

    public ProcessTask getTask() {
        return task;
    }
}
