// Stand-in for the host platform's AsyncMassCallback; derived from this project's calls.
package mellano.oms.mass;

public class AsyncMassCallback {
}
