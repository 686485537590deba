// Stand-in for the host platform's OldInstallationAddress; derived from this project's calls.
package mellano.oms.omsinterface;

public class OldInstallationAddress {
}
