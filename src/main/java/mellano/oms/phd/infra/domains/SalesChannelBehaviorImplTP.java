/*
 * Adds a mass-activities sales-channel behavior, stored under code MS in the inherited domain.
 */
package mellano.oms.phd.infra.domains;

import mellano.oms.infra.domains.SalesChannelBehaviorTP;

public class SalesChannelBehaviorImplTP extends SalesChannelBehaviorTP
{
    public final static SalesChannelBehavior MassActivitiesBehavior = (SalesChannelBehavior)def.findByCode("MS");
       
}
