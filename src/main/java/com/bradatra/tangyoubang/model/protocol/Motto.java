/*
 * A short motto text together with its creation time and owning user id.
 */
package com.bradatra.tangyoubang.model.protocol;

import java.io.Serializable;

public class Motto implements Serializable {

    private static final long serialVersionUID = 237142425576067827L;

    public String motto_content;
    public String created_time;
    public String user_id;
}
