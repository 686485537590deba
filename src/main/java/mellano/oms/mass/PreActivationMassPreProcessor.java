/*
 * Delegates pre-activation mass requests to a Factory-substituted MassPreProcessorBase created in
 * init, reusing its validation unchanged.
 */
package mellano.oms.mass;

import mellano.oms.infra.Factory;
import mellano.oms.pc.ProductOfferDefinition;

public class PreActivationMassPreProcessor implements MassPreProcessor {

	protected ProductOfferDefinition mOfferDef = null;

	protected MassPreProcessorBase mBasePreProcessor = null;

	private static final String defaultKey = "default key0";

	public void init(MassHeader header, MassDetails details) {
		try {
			Class<? extends MassPreProcessorBase> creatorClass = Factory
					.substituteClass(MassPreProcessorBase.class);

			mBasePreProcessor = creatorClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mBasePreProcessor.init(header, details);
	}

	/**
	 * The cast rejects any line that is not a PreActivationRequestLine with a ClassCastException;
	 * accepted lines get the fixed defaultKey as key0 before the delegate processes them.
	 */
	public Object process(MassRequestLine line) {
		PreActivationRequestLine reqLine = (PreActivationRequestLine) line;
		line.setKey0(defaultKey);
		return mBasePreProcessor.process(line);
	}

	public MassResult validate() {
		return mBasePreProcessor.validate();
	}
}
