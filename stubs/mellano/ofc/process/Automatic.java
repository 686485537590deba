// Stand-in for the host platform's Automatic; derived from this project's calls.
package mellano.ofc.process;

public class Automatic implements SchedulableActivity {
    public ProcessTask getTask() {
        return null;
    }
}
