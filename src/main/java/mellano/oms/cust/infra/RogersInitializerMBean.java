/*
 * Management interface that adds the XML dump operation to Configurable.
 */
package mellano.oms.cust.infra;

import mellano.epi.management.Configurable;

public interface RogersInitializerMBean extends Configurable
{
    String writeXmlToFileByXmlId(String iXmlIdStr);
}
