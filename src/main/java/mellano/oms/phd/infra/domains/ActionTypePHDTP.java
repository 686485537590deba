/*
 * Adds four action-type constants to the base domain; each is fetched by its two-letter code from
 * the def instance inherited from ActionTypeTP and cast to ActionType.
 */
package mellano.oms.phd.infra.domains;

import mellano.oms.infra.domains.ActionTypeTP;

public class ActionTypePHDTP extends ActionTypeTP
{
    public static final ActionType SC = (ActionType)def.findByCode("SC");
    public static final ActionType CR = (ActionType)def.findByCode("CR");
    public static final ActionType CL = (ActionType)def.findByCode("CL"); 
    public static final ActionType HC = (ActionType)def.findByCode("HC"); 
 
}
