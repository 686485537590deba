// Synthetic stand-in (no named type could be inferred) for results of mellano.bl3g.datatypes.BaInfo.getLastCycle(...); derived from this project's calls.
package mellano.bl3g.datatypes;

public class LastCycle {
    private int cycleNo;

    public int getCycleNo() {
        return cycleNo;
    }
}
