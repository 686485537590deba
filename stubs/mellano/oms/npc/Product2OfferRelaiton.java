// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.LoadConfiguration.product2OfferRelaiton; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.PcProductDefinition;

public class Product2OfferRelaiton {
    private PcProductDefinition cHILDVal;

    public PcProductDefinition getCHILDVal() {
        return cHILDVal;
    }

    private Object objName;

    public Object getObjName() {
        return objName;
    }

    private ROOT_ITEMVal rOOT_ITEMVal;

    public ROOT_ITEMVal getROOT_ITEMVal() {
        return rOOT_ITEMVal;
    }

    private Object relationIdVal;

    public Object getRelationIdVal() {
        return relationIdVal;
    }

    private Object versionIdVal;

    public Object getVersionIdVal() {
        return versionIdVal;
    }

    private Object rootId;

    public Object getrootId() {
        return rootId;
    }
}
