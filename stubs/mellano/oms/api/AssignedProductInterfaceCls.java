// Stand-in for the host platform's AssignedProductInterfaceCls; derived from this project's calls.
package mellano.oms.api;

public class AssignedProductInterfaceCls {
}
