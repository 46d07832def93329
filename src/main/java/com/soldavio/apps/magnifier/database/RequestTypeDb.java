/*
 * Integer codes for DbRequest.requestType, which QueryGenerator.createQuery switches on.
 */
package com.soldavio.apps.magnifier.database;

public class RequestTypeDb {

	public static final int createAudioFile = 1;

	/**
	 * The only code that createQuery handles.
	 */
	public static final int initTableContraction = 201;
	public static final int insertContractionData = 301;
	public static final int updateContractionData = 401;
	public static final int readContractionData = 501;
	public static final int deleteContractionData = 601;

}
