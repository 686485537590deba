// Stand-in for the host platform's ApPartitionHooks; derived from this project's calls.
package mellano.oms.oshooks;

public class ApPartitionHooks {
    public ApPartitionHooks() {
    }

    public static int generatePartitionKey(String arg0) {
        return 0;
    }

    public static <T extends ApPartitionHooks> T getInstance() {
        return mellano.epi.host.Instances.single(ApPartitionHooks.class);
    }

    private java.util.Map<String, Integer> reservedPartitionsMap = new java.util.HashMap<>();

    public java.util.Map<String, Integer> getReservedPartitionsMap() {
        return reservedPartitionsMap;
    }
}
