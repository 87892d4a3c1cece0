/*
 * Builds a lookup array sized to the number of DownloadState constants, so later code can map a
 * position to a small case number.
 */
package app.download;

import app.model.DownloadState;

public abstract class DownloadStatusMapPlaceholder
{
	public static final int[] $SwitchMap$app$media$DownloadState;

	static
	{
		// Slot k gets k + 1 for positions 0 to 6: position 2 maps to 3, and slots past 6 stay 0.
		final int[] map = new int[DownloadState.values().length];
		try
		{
			map[0] = 1;
		}
		catch (final NoSuchFieldError e)
		{
		}
		try
		{
			map[1] = 2;
		}
		catch (final NoSuchFieldError e)
		{
		}
		try
		{
			map[2] = 3;
		}
		catch (final NoSuchFieldError e)
		{
		}
		try
		{
			map[3] = 4;
		}
		catch (final NoSuchFieldError e)
		{
		}
		try
		{
			map[4] = 5;
		}
		catch (final NoSuchFieldError e)
		{
		}
		try
		{
			map[5] = 6;
		}
		catch (final NoSuchFieldError e)
		{
		}
		try
		{
			map[6] = 7;
		}
		catch (final NoSuchFieldError e)
		{
		}
		$SwitchMap$app$media$DownloadState = map;
	}
}
