/*
 * A recovery server whose MBean adds an operation to recover many steps listed in a text file.
 * recoverListStep opens the file at the given path and passes each non-empty line, in file order,
 * to the inherited recoverStep. closeBufferReader closes the reader on every exit path.
 */
package mellano.oms.cust.bpaproxy;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.oms.bpaproxy.RecoveryServer;
import mellano.oms.infra.Utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class RecoveryServerBaseImpl extends RecoveryServer implements RecoveryServerBaseImplMBean{

	public RecoveryServerBaseImpl(HashMap initialSettings)
	throws ManagementException {
		super(initialSettings);
	}
	
	
	/** class logger */
	private static final Log _log = LogManagerFactory.get().find( RecoveryServerBaseImpl.class );
	
	/** Reads step instance ids line by line from the given file and recovers each step */
	@Override
	public void recoverListStep(String id){
		BufferedReader buffer = null;
		try{
			FileReader reader = new FileReader(id);
			buffer = new BufferedReader(reader);
			String line = null;
			int lineCounter = 0;
			while (buffer.ready()) {
				line = buffer.readLine();
				if(Utils.isNotEmpty(line)){
					_log.error("Processing Line: " + (++lineCounter));
					_log.error("Recover Step: " + line);
					// An exception from recoverStep ends the loop, so later ids are not processed,
					// though the reader is still closed.
					recoverStep(line);
				}
			}	
		}catch (FileNotFoundException e) {
			_log.error(e.getMessage());
			// A missing file is reported as a bad argument, and other read failures as an illegal
			// state. Both keep the original exception as the cause.
			throw new IllegalArgumentException(e.getMessage(), e);
		}catch (IOException e) {
			_log.error(e.getMessage());
			throw new IllegalStateException(e.getMessage(), e);
		}finally{
			closeBufferReader(buffer);
		}
	}


	/**
	 * A close failure is only logged, so it cannot replace an exception already leaving
	 * recoverListStep.
	 */
	private void closeBufferReader(BufferedReader buffer) {
		try {
			if(buffer!= null){
				buffer.close();
			}
		} catch (IOException e) {
			_log.error(e.getMessage());
		}
		
	}
}
