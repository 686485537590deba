// Stand-in for the host platform's ScheduleMilestoneDateHolder; derived from this project's calls.
package mellano.oms.ocs;

public class ScheduleMilestoneDateHolder {
    public ScheduleMilestoneDate value;

    public ScheduleMilestoneDateHolder(ScheduleMilestoneDate arg0) {
        value = arg0;
    }
}
