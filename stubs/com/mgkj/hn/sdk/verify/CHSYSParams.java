// Stand-in for the aggregator SDK's CHSYSParams: the adapter's settings. A missing key throws.
package com.mgkj.hn.sdk.verify;

import java.util.Properties;

public class CHSYSParams {

	private final Properties properties;

	public CHSYSParams(Properties properties) { this.properties = properties; }

	public String getString(String key) {
		String value = properties.getProperty(key);
		if (value == null) {
			throw new IllegalArgumentException("missing setting " + key);
		}
		return value;
	}

	public boolean getBoolean(String key) { return Boolean.parseBoolean(getString(key)); }
}
