// Stand-in for the host platform's OffersComparisonInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class OffersComparisonInfo {
    public OffersComparisonInfo() {
    }

    public void setFirstSubSrvAgrInfo(SrvAgrInfo arg0) {
    }

    public void setSecondSubSrvAgrInfo(SrvAgrInfo arg0) {
    }
}
