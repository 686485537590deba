// Stand-in for the host platform's HLFGetEstimatedBillOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.bl3g.datatypes.QEBEstimatedBillInfo;

public class HLFGetEstimatedBillOutputInfo {

    private QEBEstimatedBillInfo qebestimatedbillinfo;
    public HLFGetEstimatedBillOutputInfo() {
    }

    public void setQebestimatedbillinfo(QEBEstimatedBillInfo arg0) {
        this.qebestimatedbillinfo = arg0;
    }

    public void setQebestimatedbillinfoUnAssigned() {
    }

    public QEBEstimatedBillInfo getQebestimatedbillinfo() {
        return qebestimatedbillinfo;
    }
}
