// Stand-in for the host platform's Computed; derived from this project's calls.
package mellano.oms.mass;

public class Computed {
}
