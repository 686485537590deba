-- Rows for the ValidateOffersAndProductsInternalImpl.checkOfferEligibility example: CE is a cease order action.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Cease', 'CE');
