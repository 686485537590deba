// Stand-in for the host platform's ExternalResponse; derived from this project's calls.
package mellano.ofc.process;

public class ExternalResponse {
}
