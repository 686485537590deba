// Stand-in for the host platform's ProcessStatus; derived from this project's calls.
package mellano.ofc.process;

public interface ProcessStatus {
}
