// Stand-in for the host platform's ApObjAssociation; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.util.ListSet;

public class ApObjAssociation {
    public Object getAPIdVal() {
        return null;
    }

    public ApAssociation getLastVersion() {
        return null;
    }

    public ListSet getVersionsVal() {
        return null;
    }
}
