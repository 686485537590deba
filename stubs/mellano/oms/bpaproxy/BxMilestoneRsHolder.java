// Stand-in for the host platform's BxMilestoneRsHolder; derived from this project's calls.
package mellano.oms.bpaproxy;

public class BxMilestoneRsHolder {
    public BxMilestoneRs value;

    public BxMilestoneRsHolder(BxMilestoneRs arg0) {
        value = arg0;
    }
}
