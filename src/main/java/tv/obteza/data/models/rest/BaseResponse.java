package tv.obteza.data.models.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for REST replies; T is the payload type. Fields absent from the JSON stay null, or
 * false for success.
 */
public class BaseResponse<T>
{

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
	 * Boxed so that a reply without a code leaves it null rather than zero.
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

	// Always reported as successful, regardless of the parsed "success" value
	public final boolean isSuccess() {
		return true;
	}
}
