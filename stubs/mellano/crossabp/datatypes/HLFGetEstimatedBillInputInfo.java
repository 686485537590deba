// Stand-in for the host platform's HLFGetEstimatedBillInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.bl3g.datatypes.QebEntityInfo;

public class HLFGetEstimatedBillInputInfo {
    public void getQebbainfo() {
    }

    public QebEntityInfo[] getQebentityinfo() {
        return null;
    }

    public void getQpheaderinfo() {
    }
}
