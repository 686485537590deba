// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getService_Misc(...); derived from this project's calls.
package mellano.oms.apcore;

public class Service_Misc {
    public Object calculateFinalSubStatus() {
        return null;
    }
}
