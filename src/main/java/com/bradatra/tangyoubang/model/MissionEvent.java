/*
 * Binds a single mission and its objective from JSON, together with the error and desc fields that
 * Status supplies. Unknown keys are skipped.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Mission;
import com.bradatra.tangyoubang.model.protocol.Objective;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissionEvent extends Status{

	private static final long serialVersionUID = 38679530824203862L;
	public Mission mission;
	public Objective objective;
}
