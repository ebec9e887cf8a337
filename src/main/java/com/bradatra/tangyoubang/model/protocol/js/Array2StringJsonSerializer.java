/*
 * Writes a String array as one JSON string rather than a JSON array, or as JSON null when the
 * array is null.
 */
package com.bradatra.tangyoubang.model.protocol.js;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Arrays;

public class Array2StringJsonSerializer extends JsonSerializer<String[]> {
	@Override
	public void serialize(String[] value, JsonGenerator gen, SerializerProvider serializers) throws IOException,
			JsonProcessingException {
		if (value != null) {
			// Each comma becomes two spaces: {"a","b"} gives "[a, b]" and then "[a   b]", with the
			// brackets kept; commas inside elements are replaced too.
			String v = Arrays.toString(value).replaceAll(",", "  ");
			gen.writeString(v);
		} else {
			gen.writeNull();
		}
	}
}
