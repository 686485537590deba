// Stand-in for the host platform's EBestimatedBillInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class EBestimatedBillInfo {
    public EBestimatedBillInfo() {
    }

    public TypedCollection getEBchargeInfo() {
        return null;
    }

    public Object getcycleEndDateAsDate() {
        return null;
    }

    public Object getcycleStartDateAsDate() {
        return null;
    }

    public void addEBchargeInfo(EBchargeInfo arg0) {
    }
}
