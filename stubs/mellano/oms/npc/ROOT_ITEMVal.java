// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.Product2OfferRelaiton.getROOT_ITEMVal(...); derived from this project's calls.
package mellano.oms.npc;

public class ROOT_ITEMVal {
    private Object cIdVal;

    public Object getCIdVal() {
        return cIdVal;
    }

    private Object versionIdVal;

    public Object getVersionIdVal() {
        return versionIdVal;
    }
}
