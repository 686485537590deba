// Stand-in for the host platform's CollapsedTree; derived from this project's calls.
package mellano.oms.oqs;

public class CollapsedTree {
}
