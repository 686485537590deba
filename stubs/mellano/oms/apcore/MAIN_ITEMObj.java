// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getMAIN_ITEMObj(...); derived from this project's calls.
package mellano.oms.apcore;

public class MAIN_ITEMObj {
    private String aPIdVal;

    public String getAPIdVal() {
        return aPIdVal;
    }
}
