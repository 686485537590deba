-- Rows for the IVRInterfaceExtBean.planForTariff2 example: subscriber 56922215151 is the service id of the assigned main
-- product AP9151 (a wireline product); the base plan of a wireline product is on the first of these components it has.
INSERT INTO TBAP_ITEM (AP_ID, AP_VERSION_ID, PARTITION_KEY, SERVICE_ID, MAIN_IND, STATE, STATUS, START_DATE, END_DATE)
VALUES ('AP9151', '1', 1, '56922215151', '1', 'AS', 'AC', DATE '2024-01-01', DATE '2999-12-31');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('BasePlanComponentsList', 'Base_Plan;Voice_Plan', 'STRING', 'Components that hold the base plan of a wireline product');
