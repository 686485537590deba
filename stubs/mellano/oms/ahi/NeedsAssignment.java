// Stand-in for the host platform's NeedsAssignment; derived from this project's calls.
package mellano.oms.ahi;

public interface NeedsAssignment {
}
