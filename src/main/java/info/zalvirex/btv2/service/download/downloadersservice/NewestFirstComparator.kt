/*
 * Sorts releases by descending order value, so the highest order comes first.
 */
package info.zalvirex.btv2.service.download.downloadersservice

import core.app.common.domain.model.Release

class NewestFirstComparator : Comparator<Release> {

	override fun compare(o1: Release, o2: Release): Int {
		return compareValues(o2.order, o1.order)
	}

}
