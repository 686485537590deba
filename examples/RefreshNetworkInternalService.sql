-- The network refresh operation of postpaid GSM lines, and the order id and action type a refresh request carries.
INSERT INTO X_REFRESH_NETWORK (ACTIVITY_TYPE, ADDITIONAL_IND, CSR_ROLE, DESCRIPTION, PLAN_TYPE, SERVICE_TYPE) VALUES ('REFRESH_HLR', 'N', 'CSR;SUP', 'Refrescar red movil', 'PO', 'GSM');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('RefreshNetworkOrderID', 'RN-ORDER');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('RefreshNetworkOrderActionType', 'RD');
