// Stand-in for the host platform's BaInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class BaInfo {
    private LastCycle lastCycle;

    public LastCycle getLastCycle() {
        return lastCycle;
    }
}
