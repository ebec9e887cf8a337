/*
 * Pairs a Mission with an Objective on top of Status. Jackson ignores unknown JSON properties, and
 * absent objects stay null.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Mission;
import com.bradatra.tangyoubang.model.protocol.Objective;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionMissionEvent extends Status {

    private static final long serialVersionUID = 38679530824203862L;
    public Mission mission;

    public Objective objective;
}
