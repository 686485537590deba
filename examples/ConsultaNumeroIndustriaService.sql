-- The number category that F&F lists may not hold.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('RuralCategoryFnF', 'RURAL', 'STRING', 'Rural number category');
