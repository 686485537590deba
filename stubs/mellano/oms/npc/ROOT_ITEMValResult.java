// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.RelationToOffer.getROOT_ITEMVal(...); derived from this project's calls.
package mellano.oms.npc;

public class ROOT_ITEMValResult {
    public String getDynBillPropValueByName(String arg0) {
        return null;
    }

    private String nameForGUIVal;

    public String getNameForGUIVal() {
        return nameForGUIVal;
    }
}
