// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ChangeProductService.ids; derived from this project's calls.
package mellano.oms.apcore;

public class Ids {
    public String get(int arg0) {
        return null;
    }
}
