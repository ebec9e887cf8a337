/*
 * Turns a JSON timestamp in seconds into a "yyyy-MM-dd HH:mm" string through DateUtils2, so any
 * seconds are lost in the output.
 */
package com.bradatra.tangyoubang.model.protocol.js;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.io.IOException;

public class TimeStamp2FormateDateJsonDeserializer extends JsonDeserializer<String> {

	@Override
	public String deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		// value is a unix timestamp in seconds
		double time = Double.valueOf(p.getValueAsString());
		// Scaling by 1000 gives milliseconds, so 2.5 becomes 2500; the long cast drops any part
		// below a millisecond. A value that Double.valueOf cannot parse throws
		// NumberFormatException.
		String date = DateUtils2.formatDate((long) (time * 1000), "yyyy-MM-dd HH:mm");
		return date;
	}

	@Override
	public String getEmptyValue() {
		return null;
	}

	/**
	 * A JSON null maps to a null string instead of being formatted.
	 */
	@Override
	public String getNullValue() {
		return null;
	}

}
