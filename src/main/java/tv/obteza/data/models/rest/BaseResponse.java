/*
 * Generic envelope for REST replies as read by Gson: a success flag, an optional numeric code, a
 * message, error text and a typed payload under the response key.
 */
package tv.obteza.data.models.rest;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T>
{

	/**
	 * Gson can use this no-argument constructor, so fields missing from the JSON keep their
	 * defaults: null for code and payload, false for success.
	 */
	public BaseResponse() {
	}

	public BaseResponse(Integer code, T response) {
		this.code = code;
		this.response = response;
	}

	/**
	 * A copy with the code and the payload replaced; success, message and error are kept.
	 */
	public final BaseResponse<Object> copy(Integer code, Object response) {
		BaseResponse<Object> copy = new BaseResponse<>(code, response);
		copy.isSuccess = this.isSuccess;
		copy.message = this.message;
		copy.error = this.error;
		return copy;
	}

	@SerializedName("response")
	private T response;

	@SerializedName("success")
	private boolean isSuccess;

	public final T getResponse() {
		return this.response;
	}

	public final void setResponse(T response) {
		this.response = response;
	}

	/**
	 * Boxed so that a reply without a code gives null instead of 0.
	 */
	@SerializedName("code")
	private Integer code;

	public final Integer getCode() {
		return this.code;
	}

	@SerializedName("message")
	private String message;

	public final String getMessage() {
		return this.message;
	}

	@SerializedName("error")
	private String error;

	public final String getError() {
		return this.error;
	}

	public final void setError(String error) {
		this.error = error;
	}

	// Reported as parsed from "success"
	public final boolean isSuccess() {
		return this.isSuccess;
	}
}
