package mellano.oms.cust.infra;

import mellano.epi.management.Schedulable;

//
// An implementation may provide managed-bean type methods, which are public methods on a class whose name ends with
//     MBean.
//
// .  public void aMethod()
//    exposes a managed function
// .  public  property();
//    public void setProperty( ... )
//    expose a managed property
//
public interface AutoCancellationClsImplMBean
   extends Schedulable
{
}
