// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.services.ApResourceAttrInfo.getRescourceAttr(...); derived from this project's calls.
package mellano.oms.osact.services;

public class RescourceAttr {
    private Object value;

    public Object getValue() {
        return value;
    }
}
