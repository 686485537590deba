/*
 * Writes the inputs and results of selected service commands to XML files, through a lazily
 * created singleton whose static wrappers call the overridable instance methods. A command is
 * written only when the global print-all flag is set or its class name is in the configured list.
 * The input call builds a timestamped base name and stores it in the caller's StringHolder. The
 * output call reads that same holder, so calling input and then output with one holder gives a
 * matching pair of Input.xml and Output.xml files. Failures are logged, not thrown.
 */
package mellano.oms.cust.cih.services.base;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cih.services.base.CihServicesHooks;
import mellano.oms.cust.infra.OMSSrvClientCls;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.exception.CihBaseException;

import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.Calendar;

public class CihServicesHooksImpl extends CihServicesHooks {

	private static CihServicesHooksImpl m_hooks = null;

	private static final Log log = LogManagerFactory.get().find(
			CihServicesHooksImpl.class);

	/**
	 * Checks without locking first; when no instance exists yet, createInstance checks again under
	 * the class lock, so the Factory builds only one instance.
	 */
	public static CihServicesHooksImpl getInstance() {
		if (m_hooks == null) {
			createInstance();
		}
		return m_hooks;
	}

	protected static synchronized void createInstance() {
		if (m_hooks == null) {
			m_hooks = (CihServicesHooksImpl) Factory
					.CreateAnon(CihServicesHooksImpl.class);
		}
	}

	public static void printServiceInput(String commandClassName,
			OperationInputs inputs, StringHolder strHolder) {
		getInstance()._printServiceInput(commandClassName, inputs, strHolder);
	}

	protected void _printServiceInput(String commandClassName,
			OperationInputs inputs, StringHolder strHolder) {

		FileOutputStream os = null;
		String xmlName = null;
		XMLEncoder e = null;
		try {
			if (OMSSrvClientCls.printAllServicesFlag
					|| OMSSrvClientCls.srvCommandClassNameList
							.contains(commandClassName)) {

				// The name is the class name plus the current milliseconds: OrderCreate at 1234 ms
				// gives OrderCreate1234, written to <dir>/OrderCreate1234Input.xml.
				xmlName = commandClassName
						+ Calendar.getInstance().getTimeInMillis();

				// The name is handed back so the matching output call can reuse it; a null holder
				// fails here and the failure is only logged.
				strHolder.value = xmlName;

				os = new FileOutputStream(
						OMSSrvClientCls.confLogSrvDirectory + "/" + xmlName
								+ "Input.xml");

				e = new XMLEncoder(new BufferedOutputStream(os));

				e.writeObject(inputs);
			}
		} catch (Exception ex) {
			// failures are only logged, never thrown
			log.error("CihServicesHooksImpl._printServiceInput::"
					+ ex.getMessage());
		} finally {
			// Closing the encoder also closes the buffered stream and the file; if the file could
			// not be opened, e stays null and nothing is closed.
			if (e != null) {
				e.close();
			}
		}
	}

	public static void printServiceOutput(String commandClassName,
			OperationResults results, StringHolder strHolder)
			throws CihBaseException {
		getInstance()
				._printServiceOutput(commandClassName, results, strHolder);
	}

	protected void _printServiceOutput(String commandClassName,
			OperationResults results, StringHolder strHolder)
			throws CihBaseException {

		FileOutputStream os = null;

		// Reuses the base name that _printServiceInput stored in this holder, so both files of one
		// call share a prefix.
		String xmlName = strHolder.value;
		XMLEncoder e = null;
		try {
			if (OMSSrvClientCls.printAllServicesFlag
					|| OMSSrvClientCls.srvCommandClassNameList
							.contains(commandClassName)) {

				os = new FileOutputStream(
						OMSSrvClientCls.confLogSrvDirectory + "/" + xmlName
								+ "Output.xml");
				xmlName = strHolder.value;
				e = new XMLEncoder(new BufferedOutputStream(os));
				e.writeObject(results);
			}
		} catch (Exception ex) {
			// failures are only logged, never thrown
			log.error("CihServicesHooksImpl._printServiceOutput::"
					+ ex.getMessage());
		} finally {
			if (e != null) {
				e.close();
			}
		}
	}
}
