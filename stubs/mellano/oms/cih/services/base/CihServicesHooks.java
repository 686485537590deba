// Stand-in for the host platform's CihServicesHooks; derived from this project's calls.
package mellano.oms.cih.services.base;

public class CihServicesHooks {
    public CihServicesHooks() {
    }
}
