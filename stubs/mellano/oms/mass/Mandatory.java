// Stand-in for the host platform's Mandatory; derived from this project's calls.
package mellano.oms.mass;

public class Mandatory {
}
