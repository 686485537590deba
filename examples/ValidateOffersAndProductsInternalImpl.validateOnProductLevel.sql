-- Rows for the ValidateOffersAndProductsInternalImpl.validateOnProductLevel example: CW changes the ownership, and a
-- CW of a customer in full or partial collection (1) whose account is in collection state C3 is blocked.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('ChangeOwnership', 'CW');
INSERT INTO X_TBCOLLECTION_RESTRICT_OA (OA_TYPE, CRM_COLLECTION_IND, FA_COLLECTION_STATE) VALUES ('CW', 1, 'C3');
