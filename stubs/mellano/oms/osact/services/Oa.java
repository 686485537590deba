// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.services.ApResourceAttrInfo.getOa(...); derived from this project's calls.
package mellano.oms.osact.services;

public class Oa {
    private Object cancel;

    public Object isCancel() {
        return cancel;
    }
}
