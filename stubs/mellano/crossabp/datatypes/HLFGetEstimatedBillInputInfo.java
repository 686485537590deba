// Stand-in for the host platform's HLFGetEstimatedBillInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.bl3g.datatypes.QebEntityInfo;
import mellano.bl3g.datatypes.QebBaInfo;
import mellano.bl3g.datatypes.QPHeaderInfo;

public class HLFGetEstimatedBillInputInfo {

    private QebEntityInfo[] qebentityinfo;
    public void getQebbainfo() {
    }

    public QebEntityInfo[] getQebentityinfo() {
        return qebentityinfo;
    }

    public void getQpheaderinfo() {
    }

    public void setQebentityinfo(QebEntityInfo[] arg0) {
        qebentityinfo = arg0;
    }

    private QebBaInfo qebbainfo;

    public void setQebbainfo(QebBaInfo arg0) {
        qebbainfo = arg0;
    }

    private QPHeaderInfo qpheaderinfo;

    public void setQpheaderinfo(QPHeaderInfo arg0) {
        qpheaderinfo = arg0;
    }
}
