/*
 * Abstract base for IPC messages, where Jackson picks the subclass from the value of the cdr field
 * itself, so "peerNowRequest" yields PeerNowRequest.
 */
package com.evlemex.handling.ipc;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "cdr", include = JsonTypeInfo.As.EXISTING_PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = PeerNowRequest.class, name = "peerNowRequest") })
public abstract class IpcMsg  {

	String car;
	String cdr;

	// Subclasses fix cdr here, and that value is also their type id.
	protected IpcMsg(String cdr) {
		this.cdr = cdr;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getCdr() {
		return cdr;
	}

	public void setCdr(String cdr) {
		this.cdr = cdr;
	}
}
