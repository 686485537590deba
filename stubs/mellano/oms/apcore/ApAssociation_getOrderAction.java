// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApAssociation.getOrderAction(...); derived from this project's calls.
package mellano.oms.apcore;

public class ApAssociation_getOrderAction {
    private Object aPITEM_RELVal;

    public Object getAPITEM_RELVal() {
        return aPITEM_RELVal;
    }
}
