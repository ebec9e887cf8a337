/*
 * Writes a seconds timestamp, held as a string, out as a "yyyy-MM-dd HH:mm" JSON string, or as
 * JSON null when the field is null.
 */
package com.bradatra.tangyoubang.model.protocol.js;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.io.IOException;

public class TimeStamp2FormateDateJsonSerializer extends JsonSerializer<String> {
	@Override
	public void serialize(String value, JsonGenerator gen, SerializerProvider serializers) throws IOException,
			JsonProcessingException {
		if (value != null) {
			// value is a unix timestamp in seconds
			double time = Double.valueOf(value);
			// Multiplying by 1000 gives milliseconds for DateUtils2, so "60" becomes 60000;
			// seconds vanish in the minute-level pattern, and a non-numeric string throws
			// NumberFormatException.
			String date = DateUtils2.formatDate((long) (time * 1000), "yyyy-MM-dd HH:mm");
			gen.writeString(date);
		} else {
			gen.writeNull();
		}
	}
}
