/*
 * Checks both directions of the model's Jackson handling: a history body read into
 * DrugsComplicationsEvent, with its seconds timestamp turned into a date string, and values
 * written through the array-joining and timestamp-formatting serializers.
 */
package com.bradatra.tangyoubang.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bradatra.tangyoubang.model.protocol.DrugsComplications;
import com.bradatra.tangyoubang.model.protocol.js.Array2StringJsonSerializer;
import com.bradatra.tangyoubang.model.protocol.js.TimeStamp2FormateDateJsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** Server bodies parsed into the app's events, and the JSON (de)serializers they use. */
public class ModelJsonTest {
	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void historyEventParsesWithTimestampsAsDates() throws Exception {
		// A default ObjectMapper fails on unknown properties, so the extra "unknown" key also
		// checks that the event type tolerates it.
		DrugsComplicationsEvent event = mapper.readValue("{\"total_number\":1,\"next_cursor\":1,\"unknown\":0,"
				+ "\"list\":[{\"history_id\":3,\"create_time\":\"1400000000\",\"drug_names\":[\"二甲双胍\"],"
				+ "\"custom_drugs\":null}]}", DrugsComplicationsEvent.class);
		DrugsComplications item = event.list.get(0);
		assertEquals(1, event.total_number);
		assertEquals(3, item.history_id);
		// Seconds become milliseconds: 1400000000 is formatted from 1400000000000 ms, to the
		// minute, in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(1400000000000L), item.create_time);
		assertArrayEquals(new String[] {"二甲双胍"}, item.drug_names);
		assertNull(item.custom_drugs);
	}

	@Test
	public void serializersWriteDatesAndJoinedArrays() throws Exception {
		SimpleModule module = new SimpleModule();
		module.addSerializer(String[].class, new Array2StringJsonSerializer());
		module.addSerializer(String.class, new TimeStamp2FormateDateJsonSerializer());
		ObjectMapper writer = new ObjectMapper().registerModule(module);
		// Elements are joined with three spaces inside brackets, and the result is written as a
		// JSON string.
		assertEquals("\"[a   b]\"", writer.writeValueAsString(new String[] {"a", "b"}));
		// "1400000000.5" is read as 1400000000500 ms; the half second drops out at minute
		// precision.
		assertEquals("\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(1400000000500L) + "\"",
				writer.writeValueAsString("1400000000.5"));
	}
}
