/*
 * Wraps a single avatar read from JSON under the key avatar. Any other keys in the response are
 * ignored when binding.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Avatar;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SlefAvatarEvent implements Serializable {
    private static final long serialVersionUID = -2240741835634817320L;

    public Avatar avatar;
}
