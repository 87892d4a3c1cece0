/*
 * Pairs a Service with a Connection in final fields, stored exactly as passed, without null
 * checks.
 */
package app.annotation;

import connection.Connection;
import service.Service;

public final class ServiceBinding {
	public final Service service;
	public final Connection connection;

	public ServiceBinding(Service serviceVal, Connection connectionVal) {
		this.service = serviceVal;
		this.connection = connectionVal;
	}
}
