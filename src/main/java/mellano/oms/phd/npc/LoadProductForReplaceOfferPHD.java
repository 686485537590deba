/*
 * Before the inherited replace-offer load configures itself, turns off quoting on load when the
 * session's sales channel has mass-activity behavior; other channels keep the inherited setting.
 */
package mellano.oms.phd.npc;

import mellano.oms.infra.IlSession;
import mellano.oms.npc.LoadProductForReplaceOffer;
import mellano.oms.phd.infra.UtilsPHD;

public class LoadProductForReplaceOfferPHD extends LoadProductForReplaceOffer{

	@Override
	protected void preLoadConfiguration()
	{
		UtilsPHD utils = UtilsPHD.getInstance();
		String salesChannel = IlSession.getSession().getsalesChannel();
		if (utils.isMassActivitiesBehavior(salesChannel))
			loadConfiguration.setQuoteOnLoad(false);
	}
}
