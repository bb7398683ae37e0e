/*
 * Stamps the current date and time into one field of the updated entity, named by the dateFieldId
 * property that setRuleContent loads.
 */
package com.core.cbx.inheritance.customizedprocessor;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.inheritance.transform.AbstractDMRProcessor;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.user.CntUser;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

public class SetDefaultDateProcessor extends AbstractDMRProcessor
{
	private static final String DATE_FIELD_ID = "dateFieldId";

	/**
	 * Holds the loaded rule settings; only dateFieldId is read.
	 */
	private final Properties properties = new java.util.Properties();

	private final CNTLogger logger = LogFactory.getLogger(SetDefaultDateProcessor.class);

	@Override
	public DynamicEntity processTransform(DynamicEntity seo, DynamicEntity deo) throws Exception
	{
		return null;
	}

	@Override
	public void processUpdate(DynamicEntity entity) throws Exception
	{
		// setRuleContent must have loaded dateFieldId first, since its value is the field name
		// written here.
		entity.put(properties.getProperty(DATE_FIELD_ID), DateTime.now());
	}

	@Override
	public void setRuleContent(Object content)
	{
		// The content must be a String of key=value lines; a load error is only logged.
		String input = (String) content;
		StringReader sr = null;
		try
		{
			sr = new StringReader(input);
			properties.load(sr);
		}
		catch (IOException e)
		{
			logger.error("Inheritance Config Error", "Config file is invalid.", e);
			return;
		}
		finally
		{
			sr.close();
		}
	}

	@Override
	public void setUser(CntUser arg0)
	{

	}

}
