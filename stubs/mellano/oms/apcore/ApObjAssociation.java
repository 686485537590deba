// Stand-in for the host platform's ApObjAssociation; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.util.ListSet;

public class ApObjAssociation {
    private Object aPIdVal;

    public Object getAPIdVal() {
        return aPIdVal;
    }

    private ApAssociation lastVersion;

    public ApAssociation getLastVersion() {
        return lastVersion;
    }

    private ListSet versionsVal;

    public ListSet getVersionsVal() {
        return versionsVal;
    }
}
