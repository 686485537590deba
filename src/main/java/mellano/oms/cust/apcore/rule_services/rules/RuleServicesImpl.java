/*
 * Runs the compatibility rules on each product in a set and merges the resulting rule messages
 * into one list. For every product it swaps in the requested activity name, then drives a fresh
 * CheckRules through setMainNode, setValidationStage and execute. Afterwards it puts the previous
 * activity name back.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleServices;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.omsinterface.RuleMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class RuleServicesImpl extends RuleServices {

	private static final Log _log = LogManagerFactory.get().find(
			RuleServicesImpl.class);
	private static final String CLASS_NAMECN = "RuleServicesImpl";

	public RuleServicesImpl() {
		super();
	}

	/**
	 * Every element must be an NPCMainNode, because each one is cast to it. Messages come in
	 * HashSet iteration order, which is unspecified.
	 */
	public static List<RuleMessage> activateCompatibilityRulesOnProducts(HashSet<RuleAuxMethodsInterface> iProducts,
			String iActivityName, ValidationStageTP.ValidationStage iValidationStage) {
		// Null or empty input yields the immutable Collections.emptyList(), so callers must not
		// add to the result in that case.
		if (Utils.isNullOrEmpty(iProducts))
			return Collections.emptyList();

		List<RuleMessage> ruleMsgs = new ArrayList<RuleMessage>();
		for (RuleAuxMethodsInterface mainNode : iProducts) {
			// run the rules under the given activity name, then restore the original one
			String oldActivityName = ((NPCMainNode) mainNode).getActivityName();
			((NPCMainNode) mainNode).setActivityName(iActivityName);
			CheckRules ruleChecker = (CheckRules) Factory
					.CreateAnon(CheckRules.class);
			ruleChecker.setMainNode((NPCMainNode) mainNode);
			ruleChecker.setValidationStage(iValidationStage);
			ruleChecker.execute();
			// Null or empty message lists are skipped, so addAll never receives null.
			if (!Utils.isNullOrEmpty(ruleChecker.getResult().getRuleMessage())) {
				ruleMsgs.addAll(ruleChecker.getResult().getRuleMessage());
			}
			((NPCMainNode) mainNode).setActivityName(oldActivityName);
		}

		return ruleMsgs;
	}
}
