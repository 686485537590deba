// Stand-in for the host platform's ApVersionHeader; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import mellano.epi.util.ListSet;

public class ApVersionHeader extends ApItem {
    public ListSet addThisVersionToVersionList(ListSet arg0, boolean arg1) {
        return null;
    }

    public Date getLastSchedulingDateVal() {
        return null;
    }

    public MainItemObj getMainItemObj() {
        return null;
    }

    public ApVersionHeader getNextVersionHeaderWithProposals() {
        return null;
    }

    public ApVersionHeader getPreviousVersionHeaderWithProposals() {
        return null;
    }

    public Object getStatusVal() {
        return null;
    }

    public VersionVal getVersionVal() {
        return null;
    }

    public boolean isMainVal() {
        return false;
    }
}
