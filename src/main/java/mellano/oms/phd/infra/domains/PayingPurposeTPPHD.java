/*
 * Adds an IP paying purpose, looked up by code in the inherited domain.
 */
package mellano.oms.phd.infra.domains;

import mellano.oms.infra.domains.PayingPurposeTP;

public class PayingPurposeTPPHD extends PayingPurposeTP
{
    public final static PayingPurpose IP = (PayingPurpose)def.findByCode("IP");
}
