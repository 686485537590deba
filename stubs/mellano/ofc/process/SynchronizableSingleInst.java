// Stand-in for the host platform's SynchronizableSingleInst; derived from this project's calls.
package mellano.ofc.process;

public interface SynchronizableSingleInst extends Synchronizable {
}
