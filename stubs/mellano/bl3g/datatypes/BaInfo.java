// Stand-in for the host platform's BaInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class BaInfo {
    public LastCycle getLastCycle() {
        return null;
    }
}
