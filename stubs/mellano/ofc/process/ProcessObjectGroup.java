// Stand-in for the host platform's ProcessObjectGroup; derived from this project's calls.
package mellano.ofc.process;

public interface ProcessObjectGroup {
}
