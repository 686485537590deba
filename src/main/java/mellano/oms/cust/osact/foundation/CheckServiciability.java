/*
 * A Runnable whose run method does nothing, so running it has no effect.
 */
package mellano.oms.cust.osact.foundation;

public class CheckServiciability implements Runnable {
	
	
	@Override
	public void run(){
    }
}
