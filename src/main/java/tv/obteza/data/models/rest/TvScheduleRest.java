/*
 * Immutable model of one TV schedule entry from the REST API, with JSON keys mapped to fields by
 * SerializedName. Every field is a reference type and may be null.
 */
package tv.obteza.data.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class TvScheduleRest
{

	@SerializedName("poster_url")
	private final String posterUrl;


	public final String getPosterUrl() {
		return this.posterUrl;
	}

	@SerializedName("stream_id")
	private final Integer streamId;

	public final Integer getStreamId() {
		return this.streamId;
	}

	/**
	 * Title and description come from the EK_-prefixed keys, not from keys named title or
	 * description.
	 */
	@SerializedName("EK_title")
	private final String title;

	public final String getTitle() {
		return this.title;
	}

	@SerializedName("EK_description")
	private final String description;

	public final String getDescription() {
		return this.description;
	}

	/**
	 * Air times become Date objects through whatever date handling the Gson instance has, and
	 * nothing here checks that the end follows the start.
	 */
	@SerializedName("tv_air_date_start")
	private final Date tvAirDateStart;

	public final Date getTvAirDateStart() {
		return this.tvAirDateStart;
	}

	@SerializedName("tv_air_date_end")
	private final Date tvAirDateEnd;

	public final Date getTvAirDateEnd() {
		return this.tvAirDateEnd;
	}

	@SerializedName("year")
	private final String year;

	public final String getYear() {
		return this.year;
	}

	@SerializedName("announce_url")
	private final String announceUrl;

	public final String getAnnounceUrl() {
		return this.announceUrl;
	}

	/**
	 * Parameter order differs from field order: streamId comes first and posterUrl fourth, so
	 * positional calls must follow this signature. Gson does not run this constructor when
	 * parsing, because the class has no no-argument one.
	 */
	public TvScheduleRest(Integer streamId, String title, String description, String posterUrl, Date tvAirDateStart, Date tvAirDateEnd, String year, String announceUrl) {
		this.streamId = streamId;
		this.title = title;
		this.description = description;
		this.posterUrl = posterUrl;
		this.tvAirDateStart = tvAirDateStart;
		this.tvAirDateEnd = tvAirDateEnd;
		this.year = year;
		this.announceUrl = announceUrl;
	}


}
