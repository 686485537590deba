/*
 * Redefines the order-operation domain with its own def, whose value class also implements
 * ProcessStatus, and adds the CM operation.
 */
package mellano.oms.phd.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.ofc.process.ProcessStatus;
import mellano.oms.infra.domains.OrderOperationTP;

public class OrderOperationPHDTP extends OrderOperationTP
{
	/**
	 * This hides the inherited def, so CM is looked up in this instance rather than in the
	 * parent's.
	 */
	public final static OrderOperationPHDTP def = new OrderOperationPHDTP();

    public final static OrderOperationPHD CM = (OrderOperationPHD) def.findByCode("CM");

	protected Class getValueClass()
	{
		return OrderOperationPHD.class;
	}

	public static class OrderOperationPHD extends EncodedStringType.EncodedString implements ProcessStatus {}
}
