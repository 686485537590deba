// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oshooks.ApPartitionHooks.getReservedPartitionsMap(...); derived from this project's calls.
package mellano.oms.oshooks;

public class ReservedPartitionsMap {
    public void put(String arg0, int arg1) {
    }
}
