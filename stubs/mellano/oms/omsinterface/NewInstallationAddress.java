// Stand-in for the host platform's NewInstallationAddress; derived from this project's calls.
package mellano.oms.omsinterface;

public class NewInstallationAddress {
}
