package app.download.model;

import app.device.cache.DeviceRepository;

/**
 * Простая обёртка на {@link DeviceRepository}
 */
public final class SourceHolder
{

	/**
	 * {@link DeviceRepository}
	 */
	public final DeviceRepository source;

	public SourceHolder(final DeviceRepository source)
	{
		// Stored as given; a null repository is accepted without a check.
		this.source = source;
	}
}
