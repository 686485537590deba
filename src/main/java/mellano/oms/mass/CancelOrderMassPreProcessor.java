/*
 * Sets up the cancel-order mass request by delegating init, validation and line processing to a
 * MassPreProcessorBase instance. That instance's class is obtained from Factory.substituteClass.
 * After initializing it, the class replaces its allowed item actions with an empty set, so any
 * OptionalConfigurationItem in the details fails validation.
 */
package mellano.oms.mass;

import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.ItemActionTP;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CancelOrderMassPreProcessor implements MassPreProcessor
{
	protected MassPreProcessorBase mBasePreProcessor = null;


	// No optional configuration item actions are allowed when cancelling orders
	private static final Set<ItemActionTP.ItemAction> allowedConfigurationActions;

	static {
		Set<ItemActionTP.ItemAction> tmpSet = new HashSet<ItemActionTP.ItemAction>();
		// The set is left empty and wrapped read-only, so the base's contains() check rejects
		// every action, including an unknown (null) one.
		allowedConfigurationActions = Collections.unmodifiableSet(tmpSet);
	}


	@Override
    public void init(MassHeader header, MassDetails details)
	{
		try
		{
			Class<? extends MassPreProcessorBase> creatorClass = Factory.substituteClass(MassPreProcessorBase.class);
			// Any failure while resolving or instantiating the class is rethrown unchecked, so
			// init never leaves mBasePreProcessor null silently.
			mBasePreProcessor = creatorClass.newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		mBasePreProcessor.init(header, details);
		// This must follow init, because the base init resets its allowed actions to its own
		// default set and would overwrite the empty set.
		mBasePreProcessor.setAllowedActions(allowedConfigurationActions);
	}

	@Override
    public MassResult validate()
	{
		return mBasePreProcessor.validate();
	}

	@Override
    public Object process(MassRequestLine line)
	{
		return mBasePreProcessor.process(line);
	}

}
