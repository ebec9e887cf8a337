/*
 * Reads a JSON array into a String array by handing the parser to Jackson's own String[] decoding.
 */
package com.bradatra.tangyoubang.model.protocol.js;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class Array2StringJsonDeSerializer extends JsonDeserializer<String[]>{

	@Override
	public String[] deserialize(JsonParser p, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
		return p.readValueAs(String[].class);
	}

	/**
	 * Both this and getNullValue return null, so a JSON null gives null rather than an empty
	 * array.
	 */
	@Override
	public String[] getEmptyValue() {
		return null;
	}

	@Override
	public String[] getNullValue() {
		return null;
	}

}
