package mellano.oms.cust.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassDetailsDefaultHook;
import mellano.oms.mass.MassDetailsHook;
import mellano.oms.mass.MassDetailsHookFactory;

/**
 * This factory creates a hook for each mass request. If the product-specific class for the
 * request doesn't exist or cannot be created, the method creates MassDetailsDefaultHook.
 *
 */
public class MassDetailsHookFactoryImpl extends MassDetailsHookFactory {

    public MassDetailsHook getMassDetailsHook(String pRequestType)
            throws InstantiationException,IllegalAccessException, ClassNotFoundException {

        // Every ".mass" in the package name becomes ".cust.mass". With mellano.oms.mass and request
        // type "ProvideOffer", this gives mellano.oms.cust.mass.MassDetailsProvideOfferHook.
        String hookClassName = MassDetailsHook.class.getPackage().getName().replace(".mass" , ".cust.mass") +
                ".MassDetails" + pRequestType + "Hook";

        Class hookCls = null;
        MassDetailsHook hook = null;

        //try to load the product-specific class
        try{
            hookCls = Class.forName(hookClassName);
            // Create an instance
            hook = (MassDetailsHook)Factory.CreateAnon(hookCls);

            // Falls back to the default hook when Factory returns null, as it also does when the
            // class is not found.
            if(hook == null)
                // If fails try creating the default hook

                hook = (MassDetailsHook)Factory.CreateAnon(MassDetailsDefaultHook.class);

        } catch(ClassNotFoundException cnfEx) {
            // If class was not found, create the default hook
            hook = (MassDetailsHook)Factory.CreateAnon(MassDetailsDefaultHook.class);
        }

        return hook;
    }

}
