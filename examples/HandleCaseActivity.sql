-- The CRM case types of the handle-case step's wireline collection case.
INSERT INTO X_TBACTIVITY_CASE_TYPES (ACTIVITY_NAME, OMS_CONDITION, ORDER_ACTION_TYPE, CASE_TYPE_1, CASE_TYPE_2, CASE_TYPE_3) VALUES ('HandleCase', 'WIRELINE_COLLECTION', 'ALL', 'Collection', 'STB Pickup', 'Wireline');
-- The order's attribute that keeps the case id CRM answers.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('STB_COLLECTION_CASE_ID', 'java.lang.String', 'OR', 'N', 'N', 'N');
