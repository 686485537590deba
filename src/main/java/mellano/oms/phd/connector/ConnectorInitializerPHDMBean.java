package mellano.oms.phd.connector;

import mellano.epi.management.Configurable;

/**
 * This is the bean for the connector initializer. Use it for inspecting.
 *
 */
public interface ConnectorInitializerPHDMBean extends Configurable
{

    /**
     * @return Returns the Map as a printable String.
     */
    public String showOutboundQueueInfo();

    /**
     * @return Returns the Map as a printable String.
     */
    public String showIncomingInterfacesMap();
}
