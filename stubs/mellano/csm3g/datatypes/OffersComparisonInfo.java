// Stand-in for the host platform's OffersComparisonInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Stores and returns the two service agreements as given; nothing sets either null flag, so both
 * always read false.
 */
public class OffersComparisonInfo {
    private SrvAgrInfo firstSubSrvAgrInfo;
    private SrvAgrInfo secondSubSrvAgrInfo;

    public OffersComparisonInfo() {
    }

    public void setFirstSubSrvAgrInfo(SrvAgrInfo arg0) {
        firstSubSrvAgrInfo = arg0;
    }

    public void setSecondSubSrvAgrInfo(SrvAgrInfo arg0) {
        secondSubSrvAgrInfo = arg0;
    }

    public SrvAgrInfo getFirstSubSrvAgrInfo() {
        return firstSubSrvAgrInfo;
    }

    public SrvAgrInfo getSecondSubSrvAgrInfo() {
        return secondSubSrvAgrInfo;
    }

    private boolean firstSubSrvAgrInfoNull;

    public boolean isFirstSubSrvAgrInfoNull() {
        return firstSubSrvAgrInfoNull;
    }

    private boolean secondSubSrvAgrInfoNull;

    public boolean isSecondSubSrvAgrInfoNull() {
        return secondSubSrvAgrInfoNull;
    }
}
