// Stand-in for the host platform's ApVersionHeader; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import mellano.epi.util.ListSet;

public class ApVersionHeader extends ApItem {
    public ListSet addThisVersionToVersionList(ListSet arg0, boolean arg1) {
        return null;
    }

    private Date lastSchedulingDateVal;

    public Date getLastSchedulingDateVal() {
        return lastSchedulingDateVal;
    }

    private MainItemObj mainItemObj;

    public MainItemObj getMainItemObj() {
        return mainItemObj;
    }

    private ApVersionHeader nextVersionHeaderWithProposals;

    public ApVersionHeader getNextVersionHeaderWithProposals() {
        return nextVersionHeaderWithProposals;
    }

    private ApVersionHeader previousVersionHeaderWithProposals;

    public ApVersionHeader getPreviousVersionHeaderWithProposals() {
        return previousVersionHeaderWithProposals;
    }

    private Object statusVal;

    public Object getStatusVal() {
        return statusVal;
    }

    private VersionVal versionVal;

    public VersionVal getVersionVal() {
        return versionVal;
    }

    private boolean mainVal;

    public boolean isMainVal() {
        return mainVal;
    }
}
