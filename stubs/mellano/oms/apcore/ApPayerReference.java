// Stand-in for the host platform's ApPayerReference; derived from this project's calls.
package mellano.oms.apcore;

public class ApPayerReference extends ApVersion {
    public ApPayerReference() {
    }
}
