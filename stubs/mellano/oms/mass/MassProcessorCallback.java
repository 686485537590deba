// Stand-in for the host platform's MassProcessorCallback; derived from this project's calls.
package mellano.oms.mass;

public class MassProcessorCallback {
    public MassProcessorCallback() {
    }

    public ProcessorResult sendRequest(ProcessorRequest arg0, AsyncMassCallback arg1) {
        return null;
    }
}
