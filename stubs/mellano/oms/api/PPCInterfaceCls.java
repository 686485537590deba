// Stand-in for the host platform's PPCInterfaceCls; derived from this project's calls.
package mellano.oms.api;

public class PPCInterfaceCls {
}
