// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.RelationByKey.getPARENT(...); derived from this project's calls.
package mellano.oms.pc;

public class PARENT {
    public String getDynBillPropValueByName(String arg0) {
        return null;
    }
}
