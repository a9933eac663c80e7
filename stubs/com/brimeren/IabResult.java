// Stand-in for the in-app billing result (see IabHelper): success or failure with a message.
package com.brimeren;

public class IabResult {
	boolean mSuccess;
	String mMessage;

	public IabResult(boolean success, String message) {
		mSuccess = success;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isFailure() {
		return !mSuccess;
	}

	public String toString() {
		return "IabResult: " + mMessage + (mSuccess ? " succeeded" : " failed");
	}
}
