/*
 * Pairs a RequestTypeDb code with its untyped payload for QueryGenerator.
 */
package com.soldavio.apps.magnifier.database;

public class DbRequest {

	public int requestType;

	public Object requestData;

	public DbRequest(int requestTypeDB, Object requestObj) {
		requestType = requestTypeDB;
		requestData = requestObj;
	}
}
