/*
 * Extends the base provisioning status domain with PCS and PCE, each looked up by code through the
 * inherited def.
 */
package mellano.oms.phd.infra.domains;

public class ProvisioningStatusTP extends mellano.oms.infra.domains.ProvisioningStatusTP
{
	public final static ProvisioningStatus PCS = (ProvisioningStatus)def.findByCode("PCS");
	public final static ProvisioningStatus PCE = (ProvisioningStatus)def.findByCode("PCE");
}
