/*
 * Actor extended with flags for whether phone, QQ and Weibo logins are bound, whether a native
 * account exists, and the linked QQ and Weibo names.
 */
package com.bradatra.tangyoubang.model.protocol;

public class BandUser extends Actor {
    private static final long serialVersionUID = -1588055414713535896L;
	public boolean is_band_phone;
    public boolean is_band_qq;
    public boolean is_band_weibo;

    public boolean have_native_account;
    public String status;
    public String user_id;
    public String qq_name;
	public String weibo_name;
	
}
