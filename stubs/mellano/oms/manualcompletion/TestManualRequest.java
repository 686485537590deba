// Stand-in for the host platform's TestManualRequest; derived from this project's calls.
package mellano.oms.manualcompletion;

public class TestManualRequest {
}
