-- The technologies whose provides are refused while an order of the same technology is pending at the address (HFC,
-- the offer's), checked without delay, and the order action group the provide's order creation reads.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('BlockPendingOnPendingOrderTechnologyList', 'HFC;FTTH');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('DelayForSubsequentMassFileExecution', '0');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Provide', 'PR');
