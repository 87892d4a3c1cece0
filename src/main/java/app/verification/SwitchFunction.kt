/*
 * Dispatches on an integer kind to one of many small bodies run against a single target, so one
 * class stands in for many lambdas. Most kinds return the target cast to a fragment type; others
 * chain to another SwitchFunction, build a value from a holder, drain queued callbacks, or collect
 * class-loader roots. The cast is the only check, so pairing a kind with a target of another type
 * throws ClassCastException.
 */
package app.verification

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModelStoreOwner
import app.channels.CallbackEntry
import app.channels.ChannelHolder
import app.listing.CheckoutFragment
import app.city.ComposeFragment
import screen.fragments.ComposeScreenFragment
import app.composesupport.ComposeSupport
import app.downloadsettings.DownloadSettingsFragment
import app.filters.fragment.FiltersFragment
import app.geometry.PackedSize
import app.playback3.HiltPlayerFragment
import app.io.SourceBuffers
import app.items.ItemsHolder
import ui.mainpage.MainPageFragment
import app.pathfilter.PathFilter
import app.playback.PlaybackFragment
import app.player.PlayerFragment
import app.playerfield.PlayerFieldHolder
import app.ui.recommendations.RecommendationsFragment
import app.zip.ClassLoaderHolder
import app.zip.EocdRecord
import app.zip.ZipEntries
import app.zip.ZipFileEntry
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import okio.FileSystem
import okio.Path
import okio.c_2

/**
 * Merged lambda: [kind] selects the body that runs against [target].
 */
internal class SwitchFunction(private val target: Any, private val kind: Int) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (kind) {
			// Returns the target itself, typed; kinds 2, 4, 9, 14, 16, 18, 20, 23, 26 and 28 do
			// the same for other fragment types.
			0 -> target as AuthFragment

			2 -> target as DownloadSettingsFragment

			6 -> {
				val it = target as ComposeSupport
				it.invoke()
			}

			4 -> target as MainPageFragment

			7 -> {
				val it = target as PlayerFieldHolder
				// the packed sentinel value and empty sizes give no result
				if (it.sizeState.value.packedValue != 9205357640488583168L &&
					!PackedSize.isEmpty(it.sizeState.value.packedValue)
				) {
					it.factory.create(it.sizeState.value.packedValue)
				} else null
			}

			1, 3, 5, 10, 15, 17, 19, 21, 24, 27 -> {
				// The target is another SwitchFunction whose result is cast to
				// ViewModelStoreOwner, so a chain resolves to an owner on each call; unlisted
				// kinds take this path too.
				val it = target as SwitchFunction
				it.invoke() as ViewModelStoreOwner
			}

			8 -> {
				// Collects roots to read resources from: directories from file: URLs of the class
				// loader's root resource, then one archive per jar carrying a manifest.
				val it = target as ClassLoaderHolder
				val classLoader = it.classLoader
				val fileSystem = it.fileSystem
				val roots = ArrayList<Pair<FileSystem, Path>>()
				for (url in Collections.list(classLoader.getResources(""))) {
					// Only file: URLs become directory roots; jar entries are picked up by the
					// manifest scan below.
					val pair = if (url.protocol != "file") {
						null
					} else {
						Pair(fileSystem, io.sentry.hints.i.f(File(url.toURI())))
					}
					if (pair != null) {
						roots.add(pair)
					}
				}
				val zipRoots = ArrayList<Pair<c_2, Path>>()
				for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
					val s = url.toString()
					var pair: Pair<c_2, Path>? = null
					// Example: jar:file:/a/b.jar!/META-INF/MANIFEST.MF is cut after the
					// four-character jar: prefix and before the last bang, leaving file:/a/b.jar.
					if (s.startsWith("jar:file:")) {
						val bang = s.lastIndexOf("!")
						if (bang != -1) {
							val zipPath = io.sentry.hints.i.f(File(URI.create(s.substring(4, bang))))
							val handle = fileSystem.openReadOnly(zipPath)
							lateinit var zipFileSystem: c_2
							try {
								// The fixed part of the end record is 22 bytes, so a 100-byte file
								// is first probed at 78 and anything shorter is rejected.
								var scanOffset = handle.size() - 22
								if (scanOffset < 0L) {
									throw IOException("not a zip: size=" + handle.size())
								}
								// The comment length is a 16-bit field, so the record can start at
								// most 65535 bytes before the first probe; the search stops there
								// or at zero.
								val stopOffset = Math.max(scanOffset - 65536L, 0L)
								// scan backwards for the end of central directory record
								while (true) {
									// Each probe opens a fresh source, closed in finally whether
									// or not the signature matches; a miss moves the probe back
									// one byte.
									val eocd = SourceBuffers.buffer(handle.source(scanOffset))
									var found: EocdRecord? = null
									var commentByteCount = 0
									try {
										if (eocd.readIntLe() == 101010256) {
											val diskNumber = eocd.readShortLe().toInt() and 0xffff
											val diskWithCentralDir = eocd.readShortLe().toInt() and 0xffff
											val entryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
											// Entries on this disk must equal the total and both
											// disk numbers must be zero, otherwise the archive
											// spans disks.
											if (entryCount != (eocd.readShortLe().toInt() and 0xffff).toLong() ||
												diskNumber != 0 || diskWithCentralDir != 0
											) {
												throw IOException("unsupported zip: spanned")
											}
											eocd.skip(4L)
											val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
											commentByteCount = eocd.readShortLe().toInt() and 0xffff
											found = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
											eocd.readUtf8(commentByteCount)
										}
									} finally {
										eocd.close()
									}
									if (found == null) {
										scanOffset += -1L
										if (scanOffset < stopOffset) {
											throw IOException("not a zip: end of central directory signature not found")
										}
										continue
									}
									var record: EocdRecord = found
									// The zip64 locator, when present, occupies the 20 bytes right
									// before the end record; it is only looked for past offset
									// zero.
									val zip64LocatorOffset = scanOffset - 20
									if (zip64LocatorOffset > 0L) {
										SourceBuffers.buffer(handle.source(zip64LocatorOffset)).use { locator ->
											if (locator.readIntLe() == 117853008) {
												val diskWithCentralDir = locator.readIntLe()
												val zip64EocdOffset = locator.readLongLe()
												val numDisks = locator.readIntLe()
												if (numDisks != 1 || diskWithCentralDir != 0) {
													throw IOException("unsupported zip: spanned")
												}
												// The zip64 record supplies 64-bit entry count and
												// directory offset, keeping the comment length from
												// the classic record.
												SourceBuffers.buffer(handle.source(zip64EocdOffset)).use { zip64 ->
													val signature = zip64.readIntLe()
													if (signature != 101075792) {
														throw IOException(
															"bad zip: expected " + ZipEntries.hex(101075792) +
																" but was " + ZipEntries.hex(signature)
														)
													}
													zip64.skip(12L)
													val diskNumber = zip64.readIntLe()
													val diskStart = zip64.readIntLe()
													val entryCount = zip64.readLongLe()
													if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskStart != 0) {
														throw IOException("unsupported zip: spanned")
													}
													zip64.skip(8L)
													val centralDirectoryOffset = zip64.readLongLe()
													record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
												}
											}
										}
									}
									val entries = ArrayList<ZipFileEntry>()
									SourceBuffers.buffer(handle.source(record.centralDirectoryOffset)).use { directory ->
										for (index in 0L until record.entryCount) {
											val entry = ZipEntries.readEntry(directory)
											// Every local header must lie before the central
											// directory; one entry pointing at or past it fails
											// the whole archive.
											if (entry.offset >= record.centralDirectoryOffset) {
												throw IOException("bad zip: local file header offset >= central directory offset")
											}
											if (PathFilter.accepts(entry.canonicalPath)) {
												entries.add(entry)
											}
										}
									}
									// The index is built once from the entries PathFilter accepted
									// and paired below with ClassLoaderHolder.root.
									zipFileSystem = c_2(zipPath, fileSystem, ZipEntries.buildIndex(entries))
									break
								}
							} catch (e: Throwable) {
								// On failure the handle is closed before rethrowing, with a close
								// error attached as suppressed so the original cause survives.
								try {
									handle.close()
								} catch (closeError: Throwable) {
									e.addSuppressed(closeError)
								}
								throw e
							}
							// a failing close is ignored once the archive has been read
							try {
								handle.close()
							} catch (ignored: Throwable) {
							}
							pair = Pair(zipFileSystem, ClassLoaderHolder.root)
						}
					}
					if (pair != null) {
						zipRoots.add(pair)
					}
				}
				roots + zipRoots
			}

			9 -> target as PlayerFragment

			11 -> V_2.j(target as ViewModelStoreOwner)

			// Kinds 12 and 13 return a fresh iterator over an array or iterable target.
			12 -> (target as Array<*>).iterator()

			13 -> (target as Iterable<*>).iterator()

			14 -> target as FiltersFragment

			16 -> target as RecommendationsFragment

			18 -> target as HiltPlayerFragment

			20 -> target as ComposeFragment

			22 -> {
				val it = target as ItemsHolder
				val saver = it.saver
				// A missing value fails with IllegalArgumentException before the saver runs.
				val value = it.value ?: throw IllegalArgumentException("Value should be initialized")
				saver.save(it, value)
			}

			23 -> target as ComposeScreenFragment

			25 -> {
				// Delivers every entry's pending elements to its callback, repeating while
				// ChannelHolder still reports pending changes.
				do {
					val holder = target as ChannelHolder
					synchronized(holder.entries) {
						// The flag makes a nested call on the same thread, which the reentrant
						// monitor lets in, skip draining; finally resets it even if a callback
						// throws.
						if (!holder.draining) {
							holder.draining = true
							try {
								val entries = holder.entries
								val size = entries.size
								if (size > 0) {
									val content = entries.content
									var idx = 0
									do {
										val entry = content[idx] as CallbackEntry
										val set = entry.pending
										val elements = set.elements
										val metadata = set.metadata
										// Metadata holds one long per group of eight slot bytes;
										// lastIndex is the last group scanned, and a one-long
										// array scans none.
										val lastIndex = metadata.size - 2
										if (lastIndex >= 0) {
											var group = 0
											while (true) {
												var word = metadata[group]
												// skip groups without any occupied slot
												if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
													// Earlier groups scan 8 slots, the last only 7: with
													// group 2 and lastIndex 2, (0).inv() ushr 31 is 1,
													// giving 8 - 1.
													val slots = 8 - ((group - lastIndex).inv() ushr 31)
													for (slot in 0 until slots) {
														// A low byte under 128 marks an occupied slot whose
														// element sits at group times eight plus slot;
														// shifting by 8 exposes the next slot's byte.
														if ((word and 0xffL) < 128L) {
															entry.callback.invoke(elements[(group shl 3) + slot])
														}
														word = word shr 8
													}
													if (slots != 8) {
														break
													}
												}
												if (group == lastIndex) {
													break
												}
												group++
											}
										}
										// Clearing after delivery keeps the outer loop from
										// passing the same elements twice.
										set.clear()
									} while (++idx < size)
								}
							} finally {
								holder.draining = false
							}
						}
					}
				} while (ChannelHolder.hasPendingChanges(target as ChannelHolder))
				Unit
			}

			26 -> target as CheckoutFragment

			28 -> target as PlaybackFragment

			else -> {
				val it = target as SwitchFunction
				it.invoke() as ViewModelStoreOwner
			}
		}
	}
}
