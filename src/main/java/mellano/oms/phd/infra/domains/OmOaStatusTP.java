/*
 * Extends the base order-action status domain with PCS and PCE values, plus two init-system names.
 */
package mellano.oms.phd.infra.domains;

public class OmOaStatusTP extends mellano.oms.infra.domains.OmOaStatusTP
{

    /**
     * These are plain strings, not domain values, and are never looked up through def.
     */
    public static final String OMS_INIT_SYSTEM = "OMS";
    public static final String PROVISIONING_INIT_SYSTEM = "AAM";

    public final static OmOaStatus PCS = (OmOaStatus)def.findByCode("PCS");
    public final static OmOaStatus PCE = (OmOaStatus)def.findByCode("PCE");

}
