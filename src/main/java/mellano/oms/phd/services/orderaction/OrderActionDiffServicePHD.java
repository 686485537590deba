/*
 * Extends OrderActionDiffService with two more diff impact types, mapping CARDINALITY and
 * CONFIGURATION to their impact classes through the base class's registry.
 */
package mellano.oms.phd.services.orderaction;

import mellano.oms.phd.infra.domains.OrderActionDiffImpactPHDTP;
import mellano.oms.phd.oem.OrderActionDiffCardinalityImpact;
import mellano.oms.phd.oem.OrderActionDiffConfigurationImpact;
import mellano.oms.services.orderaction.OrderActionDiffService;

public class OrderActionDiffServicePHD extends OrderActionDiffService {

	static {
		// Both mappings are registered once, when this class is first initialized.
		addImpactType2ImpactClass(OrderActionDiffImpactPHDTP.CARDINALITY, OrderActionDiffCardinalityImpact.class);
		addImpactType2ImpactClass(OrderActionDiffImpactPHDTP.CONFIGURATION, OrderActionDiffConfigurationImpact.class);
	}

}
