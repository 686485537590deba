// Stand-in for the host platform's SearchAPbyMSISDNResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class SearchAPbyMSISDNResponse {
}
