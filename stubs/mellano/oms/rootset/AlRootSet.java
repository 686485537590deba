// Stand-in for the host platform's AlRootSet; derived from this project's calls.
package mellano.oms.rootset;

public class AlRootSet {
}
