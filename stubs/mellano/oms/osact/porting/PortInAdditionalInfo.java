// Stand-in for the host platform's PortInAdditionalInfo; derived from this project's calls.
package mellano.oms.osact.porting;

public class PortInAdditionalInfo {
}
