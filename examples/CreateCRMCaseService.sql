-- The CRM case types of a credit exception raised by the customer credit check.
INSERT INTO X_TBACTIVITY_CASE_TYPES (ACTIVITY_NAME, OMS_CONDITION, ORDER_ACTION_TYPE, CASE_TYPE_1, CASE_TYPE_2, CASE_TYPE_3) VALUES ('ACTIVITY_DISP_NAME_CheckCustomerCredit', 'ALL', 'ALL', 'Credit', 'Exception', 'Approval');
