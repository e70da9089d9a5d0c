package com.sylefen.saas_reconfiguration.modules.circle.bean;

/**
 * Posted when a topic or vote has been sent; succeed tells whether the post went through.
 */
public class SendEvent {

	public final boolean succeed;

	public SendEvent(boolean succeed) {
		this.succeed = succeed;
	}

	public boolean isSucceed() {
		return succeed;
	}
}
