-- The mass order action OA-ML-1 whose request file is MASS_ML_SUSPEND.csv (copied into target/mass/input), and the
-- suspend reason of its details.
INSERT INTO TBOA_REASON_CODES_IMPL (REASON_ID, ORDER_ACTION_TYPE, LANGUAGE) VALUES ('VOLF-ML', 'SU', 'EN');
INSERT INTO X_TBOA_MASS_DETAILS (ORDER_ACTION_ID, FILE_NAME) VALUES ('OA-ML-1', 'MASS_ML_SUSPEND.csv');
