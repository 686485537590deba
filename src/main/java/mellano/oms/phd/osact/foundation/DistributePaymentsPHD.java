/*
 * Distributes payments and records invoice-credit data for PHD order actions. In load, each
 * amending order action whose parent is an OmOrderActionPHD with an invoice id but a credit id
 * still equal to -9223372036854775807L gets an invoice-level credit for the parent. The credit id
 * is then stored on the parent, and the immediate-payment payers of the amending action are
 * cancelled before the base load runs. In save, the invoice id, account id, amount and credit id
 * from each charge distribution are copied onto its order action before the base save. Those
 * fields are what CancelImmediatePaymentActivityPHD and this load read later.
 */
package mellano.oms.phd.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.osact.foundation.DistributePayments;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.osact.services.OrderActionChargesDistributionPHD;
import mellano.oms.phd.osmediation.ArInterfacePHD;

import java.util.Iterator;
import java.util.List;

public abstract class DistributePaymentsPHD extends DistributePayments {

	public static final String atch$DistributePaymentsPHD$PrimaryKey = "ObjName";

	public static IlEntity find(final String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				mellano.oms.phd.osact.foundation.DistributePaymentsPHD.class, pk);
	}

	public static IlEntity create(final String pk)
			throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				mellano.oms.phd.osact.foundation.DistributePaymentsPHD.class,
				pk);
	}

	public static void run(final StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	/**
	 * Any failing credit or payer step returns at once, so the base load runs only after every
	 * amending order action has been handled.
	 */
	public ErrorCode load(final BooleanHolder ioIsToPromptForm) {
		ErrorCode statusCode = ErrorCode.successCN;
		final List<OmOrderAction> orderActions = this
				.getOrderActions4Distribution();
		for (final Iterator<OmOrderAction> oaIterator = orderActions.iterator(); oaIterator
				.hasNext();) {
			final OmOrderActionPHD oa = (OmOrderActionPHD) oaIterator.next();
			if (oa.isAmend() == BooleanValTP._1) {
				OmOrderActionPHD parentOa = null;
				final OmOrderUnitHolder parentH = new OmOrderUnitHolder(
						parentOa);
				// The status of getParentOrderUnit is not checked here; if the holder does not end
				// up with an OmOrderActionPHD, this order action is skipped.
				oa.getParentOrderUnit(parentH);
				if (parentH.value instanceof OmOrderActionPHD) {
					parentOa = (OmOrderActionPHD) parentH.value;

					if (parentOa.getInvoiceId() != -9223372036854775807L
							&& parentOa.getCreditId() == -9223372036854775807L) {
						final InvoiceLevelCreditPHD ioInvoiceLevelCredit = new InvoiceLevelCreditPHD();
						ioInvoiceLevelCredit
								.setAccountId(parentOa.getAccountId());
						ioInvoiceLevelCredit.setAmount(parentOa.getAmount());
						ioInvoiceLevelCredit.setInvoiceId(parentOa
								.getInvoiceId());

						ArInterfacePHD arIntfPHD = ArInterfacePHD
								.getArInstance();

						statusCode = arIntfPHD
								.createInvoiceLevelCreditService(ioInvoiceLevelCredit);

						if (statusCode != ErrorCode.successCN)
							return statusCode;

						// Writing the credit id back stops the same parent from matching this test
						// again on a later load.
						parentOa.setCreditId(ioInvoiceLevelCredit
								.getCreditId());

						// Payers are removed from the amending order action, not from the parent
						// that was credited.
						statusCode = this.removeImmediatePayers(oa);

						if (statusCode != ErrorCode.successCN)
							return statusCode;

					}
				}

			}

		}

		statusCode = super.load(ioIsToPromptForm);

		return statusCode;
	}

	/**
	 * Cancels, at the current AP datetime, every payer reference with paying purpose IP whose
	 * order action id equals this order action's id, across all versions of every AP item in the
	 * action. The result is the status that getAllVersions put in its holder; cancelVersion
	 * results are not collected.
	 */
	public ErrorCode removeImmediatePayers(OmOrderAction orderAction) {

		ErrorCode statusCode = ErrorCode.successCN;

		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		final ListSet tempList = ApController.getAllVersions(orderAction,
				oStatusH);
		for (final Iterator iter = tempList.iterator(); iter.hasNext();) {
			final Object obj = iter.next();
			if (!(obj instanceof ApItem))
				continue;

			final ApItem component = (ApItem) obj;
			ListSet payers = new TypedListSet(ApPayerReference.class);
			// The list built on the line above is replaced here, so iteration runs over the
			// ProtectableListSet that wraps the component's payers.
			payers = new ProtectableListSet(component.getPayers());

			if (!payers.isEmpty()) {
				for (Iterator _itr_p = payers.iterator(); _itr_p.hasNext();) {
					final ApPayerReference payer = (ApPayerReference) _itr_p
							.next();
					if (payer != null
							&& payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP
							&& payer.getOrderActionIdVal().equals(
									orderAction.getId())) {
						payer.cancelVersion(ApDatetime.getCurrent());
					}
				}
			}

		}
		return oStatusH.value;
	}

	public ErrorCode save(
			final ActivityCompletionStatusHolder oCompletionStatus) {
		try {

			final Iterator it = this.getCharges4Distribution().values()
					.iterator();
			while (it.hasNext()) {

				// Every value in the charges map must be an OrderActionChargesDistributionPHD
				// whose order action is an OmOrderActionPHD; otherwise the cast throws and the
				// catch reports Failure.
				final OrderActionChargesDistributionPHD oacd = (OrderActionChargesDistributionPHD) it
						.next();
				final OmOrderActionPHD oa = (OmOrderActionPHD) oacd
						.getOrderAction();
				oa.setInvoiceId(oacd.getInvoiceId());
				oa.setAccountId(oacd.getAccountId());
				oa.setAmount(oacd.getAmount());
				oa.setCreditId(oacd.getCreditId());
			}

			// The copied fields are set before the base save runs, so they are in place when the
			// base save completes.
			return super.save(oCompletionStatus);
		} catch (Exception e) {
			// Any exception, whether from the copy loop or from the base save, marks the activity
			// Failure and is pushed as message 3009.
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			final IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
}
