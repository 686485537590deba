// Stand-in for the host platform's SyncStepStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class SyncStepStatusTP {
    public static class SyncStepStatus {
    }
}
