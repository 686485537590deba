// Stand-in for the host platform's BaDetailsInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class BaDetailsInfo {
    private AllRcOcChargesInfo[] allRcOcChargesInfo;

    public AllRcOcChargesInfo[] getAllRcOcChargesInfo() {
        return allRcOcChargesInfo;
    }
}
