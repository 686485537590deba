/*
 * Subclasses the infra-package ActivityNameForConstraintsTP under the same simple name and adds
 * one constant, RE.
 */
package mellano.oms.cust.infra.domains;

/**
 * Type definition for ActivityNameForConstraints
 */
public class ActivityNameForConstraintsTP extends mellano.oms.infra.domains.ActivityNameForConstraintsTP
{
    /**
     * Qualified names are needed throughout because this class shares its simple name with its
     * parent; RE below is found through this def.
     */
    public static final ActivityNameForConstraintsTP def = new ActivityNameForConstraintsTP();

    public static final mellano.oms.infra.domains.ActivityNameForConstraintsTP.ActivityNameForConstraints RE = (mellano.oms.infra.domains.ActivityNameForConstraintsTP.ActivityNameForConstraints) def.findByCode("RE");    
}
