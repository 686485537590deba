-- The reason of the mass replace-offer request, a reason of replace-offer order actions.
INSERT INTO TBOA_REASON_CODES_IMPL (REASON_ID, ORDER_ACTION_TYPE, LANGUAGE) VALUES ('CREQ-RO19', 'ReplaceOfferParent', 'EN');
