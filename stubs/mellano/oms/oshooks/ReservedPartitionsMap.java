// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oshooks.ApPartitionHooks.getReservedPartitionsMap(...); derived from this project's calls.
package mellano.oms.oshooks;

/** The partitions reserved for given customers: customer id to partition. */
public class ReservedPartitionsMap extends java.util.HashMap<String, Integer> {
}
