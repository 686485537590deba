// Stand-in for the host platform's EBestimatedBillInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class EBestimatedBillInfo {
    public EBestimatedBillInfo() {
    }

    private TypedCollection eBchargeInfo;

    public TypedCollection getEBchargeInfo() {
        return eBchargeInfo;
    }

    private Object cycleEndDateAsDate;

    public Object getcycleEndDateAsDate() {
        return cycleEndDateAsDate;
    }

    private Object cycleStartDateAsDate;

    public Object getcycleStartDateAsDate() {
        return cycleStartDateAsDate;
    }

    public void addEBchargeInfo(EBchargeInfo arg0) {
        if (eBchargeInfo == null) eBchargeInfo = new mellano.epi.util.TypedCollection();
        eBchargeInfo.add(arg0);
    }
}
