/*
 * Adds three request statuses, OH, DC and CA, to the base domain, each resolved by code from the
 * inherited def instance.
 */
package mellano.oms.phd.infra.domains;

import mellano.oms.infra.domains.RequestStatusTP;

public class RequestStatusPHDTP extends RequestStatusTP
{
    public final static RequestStatus OH = (RequestStatus)def.findByCode("OH");
    public final static RequestStatus DC = (RequestStatus)def.findByCode("DC");
    public final static RequestStatus CA = (RequestStatus)def.findByCode("CA");
}
