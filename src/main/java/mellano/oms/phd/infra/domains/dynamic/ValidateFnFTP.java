/*
 * Defines a five-value ValidateFnF domain of on-net service kinds, each constant fetched by a
 * four-letter code from this class's own def.
 */
package mellano.oms.phd.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class ValidateFnFTP extends OmsDomain
{
    /**
     * Declared above the constants, which sit after the nested class but still run after def in
     * static order.
     */
    public final static ValidateFnFTP def = new ValidateFnFTP();


    protected Class getValueClass()
    {
        return ValidateFnF.class;
    }
    public static class ValidateFnF extends EncodedStringType.EncodedString {}
  
    /**
     * All codes start with FO, while the field names spell out the service, such as
     * ONNET_WIRELESS_VIDEO for FOWD.
     */
    public final static ValidateFnF ONNET_WIRELESS_VOICE = (ValidateFnF)def.findByCode("FOWV");
    public final static ValidateFnF ONNET_FIX_VOICE = (ValidateFnF)def.findByCode("FOFV");
    public final static ValidateFnF ONNET_WIRELESS_SMS = (ValidateFnF)def.findByCode("FOWS");
    public final static ValidateFnF ONNET_WIRELESS_MMS  = (ValidateFnF)def.findByCode("FOWM");
    public final static ValidateFnF ONNET_WIRELESS_VIDEO = (ValidateFnF)def.findByCode("FOWD");
    
}
