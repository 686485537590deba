// Stand-in for the host platform's OverdueType; derived from this project's calls.
package mellano.oms.alcore;

public class OverdueType {
}
