// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.Service_PC.getPCRelation(...); derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.pc.PcCatalogItem;

public class PCRelation {
    private PcCatalogItem rOOT_ITEMVal;

    public PcCatalogItem getROOT_ITEMVal() {
        return rOOT_ITEMVal;
    }
}
